/*
 * Converts the url, title and params strings of a WebPageInfo to and from JSON. Parsing assigns
 * every field from a non-null object. Building writes only the non-empty fields, into either the
 * supplied object or a new one, so the two static helpers undo each other for non-empty values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.data.WebPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebPageInfoParser implements JsonConverter {

    /**
     * A null object returns at once and leaves all three fields as they were.
     */
    public static void fillFromJson(WebPageInfo webPageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        webPageInfo.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webPageInfo.url == JSONObject.NULL) {
            webPageInfo.url = "";
        }
        webPageInfo.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webPageInfo.title == JSONObject.NULL) {
            webPageInfo.title = "";
        }
        // If the stored value is not a string, optString returns its string form, so params always
        // ends up a String.
        webPageInfo.params = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webPageInfo.params == JSONObject.NULL) {
            webPageInfo.params = "";
        }
    }

    public static JSONObject buildJson(WebPageInfo webPageInfo, JSONObject json) {
        // Reusing a non-null target means keys already in it stay alongside the ones added here.
        JSONObject result = json == null ? new JSONObject() : json;
        String url = webPageInfo.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), webPageInfo.url);
        }
        String title = webPageInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), webPageInfo.title);
        }
        String params = webPageInfo.params;
        // Example: url "a", title "" and params null write only the url entry, and parsing that
        // back gives title and params as "".
        if (params != null && !params.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), webPageInfo.params);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((WebPageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        // The returned object is the one passed in when it is non-null, so toJson may add entries
        // to the caller's object.
        return buildJson((WebPageInfo) jsonModel, json);
    }
}
