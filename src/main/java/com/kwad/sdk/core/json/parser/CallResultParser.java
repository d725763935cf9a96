/*
 * Converts a CallResult to and from a JSONObject, carrying a numeric status and an error message
 * under keys produced by StringDecoder.decode. The static methods do the work, and the two
 * interface overrides only cast the JsonModel and delegate, so a JsonConverter caller reaches the
 * same logic.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsCallHandler.CallResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CallResultParser
        implements JsonConverter {
    /**
     * A null object returns at once and leaves callResult unchanged. A missing key falls back to 0
     * from optInt or to an empty string from optString.
     */
    public static void parseJson(CallResult callResult, JSONObject object) {
        if (object == null) {
            return;
        }

        callResult.status = object.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        callResult.errorMsg = object.optString(StringDecoder.decode(new byte[0], new byte[0]));

        if (callResult.errorMsg == JSONObject.NULL)
            callResult.errorMsg = "";
    }

    public static JSONObject toJson(CallResult callResult, JSONObject paramObject) {
        JSONObject object = paramObject == null ? new JSONObject() : paramObject;
        // A status of 0 and a null or empty message are skipped, so a default CallResult adds no
        // keys to the object.
        if (callResult.status != 0) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[0], new byte[0]), callResult.status);
        }
        if (callResult.errorMsg != null && !callResult.errorMsg.equals("")) {
            JsonUtils.putValue(object, StringDecoder.decode(new byte[0], new byte[0]), callResult.errorMsg);
        }
        return object;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject object2) {
        parseJson((CallResult) object, object2);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject object2) {
        // Passing a JsonModel that is not a CallResult fails here with a ClassCastException.
        return toJson((CallResult) object, object2);
    }
}
