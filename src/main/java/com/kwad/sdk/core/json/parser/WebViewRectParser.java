/*
 * Copies the position and size of a WebViewRectInfo to and from JSON: x and y as doubles, width
 * and height as ints, under keys from StringDecoder.decrypt. The JsonConverter overrides cast
 * JsonModel and pass it to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.bridge.model.WebViewRectInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewRectParser implements JsonConverter {
    public static void parseFrom(WebViewRectInfo webViewRectInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble gives NaN, not 0, for a missing or non-numeric x or y. Width and height fall
        // back to 0 instead.
        webViewRectInfo.x = json.optDouble(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        webViewRectInfo.y = json.optDouble(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        webViewRectInfo.width = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        webViewRectInfo.height = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewRectInfo webViewRectInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it is non-zero. For example, x = 0.0, y = 5.5, width =
        // 100, height = 0 puts only the y and width keys.
        if (webViewRectInfo.x != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), webViewRectInfo.x);
        }
        if (webViewRectInfo.y != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), webViewRectInfo.y);
        }
        if (webViewRectInfo.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), webViewRectInfo.width);
        }
        if (webViewRectInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), webViewRectInfo.height);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((WebViewRectInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewRectInfo) model, json);
    }
}
