/*
 * Reads and writes the single height field of WebViewSizeInfo under a key from
 * StringDecoder.decrypt. The JsonConverter overrides cast JsonModel to WebViewSizeInfo before
 * passing it to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.handler.model.WebViewSizeInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewSizeParser implements JsonConverter {
    public static void parseFrom(WebViewSizeInfo webViewSizeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key reads as 0, and a null json leaves the height unchanged.
        webViewSizeInfo.height = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewSizeInfo webViewSizeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero height is left out. toJson on a zero-height model therefore returns the given
        // object unchanged, or a new empty one.
        if (webViewSizeInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), webViewSizeInfo.height);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((WebViewSizeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewSizeInfo) model, json);
    }
}
