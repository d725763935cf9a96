/*
 * Moves a URLPackage's page number and identity string between the object and a JSONObject, in
 * both directions. JsonConverter overrides forward generic calls to the typed methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class UrlPackageJsonParser implements JsonConverter {
    /**
     * A null json changes nothing. Otherwise org.json's opt getters read a missing page as 0 and a
     * missing identity as "".
     */
    public static void fromJson(URLPackage urlPackage, JSONObject json) {
        if (json == null) {
            return;
        }
        urlPackage.page = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        urlPackage.identity = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (urlPackage.identity == JSONObject.NULL) {
            urlPackage.identity = "";
        }
    }

    /**
     * A page of 0 and a null or empty identity are skipped. For example, page 3 with identity ""
     * yields an object carrying only the page value.
     */
    public static JSONObject toJson(URLPackage urlPackage, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (urlPackage.page != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), urlPackage.page);
        }
        if (urlPackage.identity != null && !urlPackage.identity.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), urlPackage.identity);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((URLPackage) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((URLPackage) model, json);
    }
}
