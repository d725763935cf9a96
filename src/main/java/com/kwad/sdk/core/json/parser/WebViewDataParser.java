/*
 * Moves the single string field of WebViewData into and out of a JSONObject under one decoded key.
 * The JsonConverter overrides cast the generic model to WebViewData and forward to the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewDataParser implements JsonConverter {
    public static void fillFromJson(com.kwad.components.core.webview.bridge.model.WebViewData webViewData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString gives "" for a missing key and the text form of a non-string value, so a
        // number stored under this key becomes its decimal string.
        webViewData.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (webViewData.data == JSONObject.NULL) {
            webViewData.data = "";
        }
    }

    public static JSONObject toJson(com.kwad.components.core.webview.bridge.model.WebViewData webViewData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = webViewData.data;
        // A null or empty data string writes nothing. Reading that output back gives "", so null
        // and empty both end up as "".
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewData.data);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any model other than WebViewData makes this cast throw ClassCastException.
        fillFromJson((com.kwad.components.core.webview.bridge.model.WebViewData) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((com.kwad.components.core.webview.bridge.model.WebViewData) jsonModel, jSONObject);
    }
}
