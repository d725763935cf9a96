/*
 * Reads and writes the single int value of a WebViewJsHandler.JsHandlerInfo as one JSON key. The
 * JsonConverter overrides cast the generic model and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.WebViewJsHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewInfoParser2 implements JsonConverter {
    public static void parseJson(WebViewJsHandler.JsHandlerInfo jsHandlerInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value becomes 0 through optInt.
        jsHandlerInfo.value = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebViewJsHandler.JsHandlerInfo jsHandlerInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        int value = jsHandlerInfo.value;
        // A value of 0 is not written, and it still parses back as 0 because optInt defaults to
        // it.
        if (value != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((WebViewJsHandler.JsHandlerInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((WebViewJsHandler.JsHandlerInfo) jsonModel, json);
    }
}
