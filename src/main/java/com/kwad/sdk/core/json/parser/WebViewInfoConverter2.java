/*
 * Converts the single int status of a WebViewInfo to and from a JSONObject, with the instance
 * methods casting and handing off to the static ones.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewInfoConverter2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((WebViewInfo) model, json);
    }

    public static void parseJson(WebViewInfo webViewInfo, JSONObject json) {
        // A null source leaves the status unchanged.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not numeric.
        webViewInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewInfo webViewInfo, JSONObject json) {
        // A null target is replaced by a new object; otherwise the given one is changed.
        if (json == null) {
            json = new JSONObject();
        }
        // A status of 0 adds no key, matching the 0 that parseJson reads for a missing key.
        if (webViewInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewInfo.status);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewInfo) model, json);
    }
}
