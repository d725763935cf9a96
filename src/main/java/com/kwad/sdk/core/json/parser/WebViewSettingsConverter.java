/*
 * Maps WebViewSettings' single enabled flag to and from JSON, writing it only when true, since
 * optBoolean already returns false for a missing key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewSettings;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewSettingsConverter implements JsonConverter {

    public static void fromJson(WebViewSettings webViewSettings, JSONObject jSONObject) {
        // A null object leaves enabled at its current value rather than resetting it to false.
        if (jSONObject == null) {
            return;
        }
        webViewSettings.enabled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewSettings webViewSettings, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewSettings.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewSettings.enabled);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((WebViewSettings) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebViewSettings) jsonModel, jSONObject);
    }
}
