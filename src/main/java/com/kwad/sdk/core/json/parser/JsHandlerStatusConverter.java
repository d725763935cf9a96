/*
 * Maps the single int status of a StatusHandler.JsHandlerStatus to and from a JSONObject, under a
 * key produced by StringDecoder.decode. The static pair does the work, and the JsonConverter
 * overrides cast the generic model and delegate to it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsHandlerStatusConverter implements JsonConverter {
    public static void fromJson(StatusHandler.JsHandlerStatus jsHandlerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt yields 0 when the key is missing or not numeric, which is the same value toJson
        // leaves out.
        jsHandlerStatus.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(StatusHandler.JsHandlerStatus jsHandlerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (jsHandlerStatus.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), jsHandlerStatus.status);
        }
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((StatusHandler.JsHandlerStatus) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast makes this call resolve to the static overload; with a plain JsonModel argument
        // it would bind to this method again and recurse.
        return toJson((StatusHandler.JsHandlerStatus) jsonModel, jsonObject);
    }
}
