/*
 * Copies a URL and a title between a UrlTitleInfo and a JSONObject. The static fillFromJson and
 * buildJson do the work, and the JsonConverter overrides cast the generic model and call them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.data.UrlTitleInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class UrlTitleInfoParser implements JsonConverter {

    public static void fillFromJson(UrlTitleInfo urlTitleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A non-null object overwrites both fields, with optString supplying "" for a missing key;
        // a null object leaves them unchanged.
        urlTitleInfo.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (urlTitleInfo.url == JSONObject.NULL) {
            urlTitleInfo.url = "";
        }
        urlTitleInfo.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (urlTitleInfo.title == JSONObject.NULL) {
            urlTitleInfo.title = "";
        }
    }

    public static JSONObject buildJson(UrlTitleInfo urlTitleInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        String url = urlTitleInfo.url;
        // Only non-empty strings are written, so a null url and an empty url both produce no entry
        // and both parse back as "".
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), urlTitleInfo.url);
        }
        String title = urlTitleInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), urlTitleInfo.title);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((UrlTitleInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if the model is not a UrlTitleInfo.
        return buildJson((UrlTitleInfo) jsonModel, json);
    }
}
