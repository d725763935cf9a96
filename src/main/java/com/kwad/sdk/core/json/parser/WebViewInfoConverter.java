/*
 * Copies a web view info model's two string fields to and from a JSONObject, with keys produced by
 * StringDecoder.decode on each access. Parsing turns a missing key into an empty string, and
 * writing skips null or empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewInfoConverter implements JsonConverter {
    /**
     * Returns early on a null json, leaving the model unchanged. Otherwise it overwrites both
     * fields.
     */
    public static void parseFromJson(com.kwad.components.core.webview.bridge.model.WebViewInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info.url == JSONObject.NULL) {
            info.url = "";
        }
        info.packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info.packageName == JSONObject.NULL) {
            info.packageName = "";
        }
    }

    public static JSONObject toJson(com.kwad.components.core.webview.bridge.model.WebViewInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty url is not written, so an input that lacked this key still lacks it after a
        // parse and write.
        if (info.url != null && !info.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.url);
        }
        if (info.packageName != null && !info.packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.packageName);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((com.kwad.components.core.webview.bridge.model.WebViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // The cast selects the static overload, so this call does not recurse.
        return toJson((com.kwad.components.core.webview.bridge.model.WebViewInfo) jsonModel, json);
    }
}
