/*
 * Maps a page model's URL string and integer type to and from a JSONObject. Reading uses optString
 * and optInt, so missing entries become an empty string and 0. Writing leaves out a null or empty
 * URL and a zero type. parseJson and toJson cast the generic model to the page type and delegate
 * to the static read and write methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.card.model.PageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PageInfoHolder implements JsonConverter {
    public static void readPageInfo(PageInfo pageInfo, JSONObject jSONObject) {
        // A null source leaves both fields as they were.
        if (jSONObject == null) {
            return;
        }
        pageInfo.pageUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pageInfo.pageUrl == JSONObject.NULL) {
            pageInfo.pageUrl = "";
        }
        pageInfo.pageType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject writePageInfo(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Example: a URL of "" and type 3 produce an object with just the type key.
        if (pageInfo.pageUrl != null && !pageInfo.pageUrl.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), pageInfo.pageUrl);
        }
        if (pageInfo.pageType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), pageInfo.pageType);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readPageInfo((PageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writePageInfo((PageInfo) jsonModel, jSONObject);
    }
}
