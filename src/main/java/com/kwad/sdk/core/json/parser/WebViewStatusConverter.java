/*
 * Moves the status code and the loaded and visible flags of a WebViewStatus between the object and
 * a JSONObject, using keys from StringDecoder.decode. Reading keeps 0 and false for missing keys,
 * and writing emits only a non-zero status and true flags, onto the passed object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewStatusConverter implements JsonConverter {
    public static void fromJson(WebViewStatus webViewStatus, JSONObject jsonObject) {
        // With null input nothing is read, and the three fields keep their current values.
        if (jsonObject == null) {
            return;
        }
        webViewStatus.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webViewStatus.loaded = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        webViewStatus.visible = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewStatus webViewStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (webViewStatus.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewStatus.status);
        }
        // A false flag writes no key, which optBoolean reads back as false, so these flags survive
        // a round trip.
        if (webViewStatus.loaded) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewStatus.loaded);
        }
        if (webViewStatus.visible) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewStatus.visible);
        }
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // A null jsonModel passes the cast, and fromJson then throws NullPointerException unless
        // jsonObject is null too.
        fromJson((WebViewStatus) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((WebViewStatus) jsonModel, jsonObject);
    }
}
