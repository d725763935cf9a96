/*
 * Converts a JsHandlerParams model to and from JSON: a boolean, a message string, an int code and
 * a nested WebViewJsonParams object, each under a key from StringDecoder.decode. parseJson and
 * toJson cast the generic model and pass it to the static methods. The writer omits default values
 * for the three scalars but always hands the nested model to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsCallHandler.JsHandlerParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.bridge.model.WebViewJsonParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsHandlerParamsParser implements JsonConverter {
    public static void readJsHandlerParams(JsHandlerParams jsHandlerParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // For a missing key, optBoolean yields false and optInt yields 0. This matches the writer,
        // which leaves out false and 0.
        jsHandlerParams.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
        jsHandlerParams.message = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (jsHandlerParams.message == JSONObject.NULL) {
            jsHandlerParams.message = "";
        }
        jsHandlerParams.code = jsonObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        // Every read creates a new WebViewJsonParams, replacing any earlier one, and passes it the
        // nested object found under its key. optJSONObject returns null when that key is absent or
        // does not hold an object.
        jsHandlerParams.jsonParams = new WebViewJsonParams();
        jsHandlerParams.jsonParams.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[0], new byte[0])));
    }

    public static JSONObject writeJsHandlerParams(JsHandlerParams jsHandlerParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written, so false and absent cannot be told apart after a round trip.
        if (jsHandlerParams.enabled) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), jsHandlerParams.enabled);
        }
        String message = jsHandlerParams.message;
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), jsHandlerParams.message);
        }
        if (jsHandlerParams.code != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), jsHandlerParams.code);
        }
        // Written with no null or empty check, unlike the scalar fields above.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), jsHandlerParams.jsonParams);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readJsHandlerParams((JsHandlerParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeJsHandlerParams((JsHandlerParams) jsonModel, jsonObject);
    }
}
