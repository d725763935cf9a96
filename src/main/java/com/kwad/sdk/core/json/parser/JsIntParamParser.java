/*
 * Maps the one integer value of IntParamHandler.Param to and from a JSONObject under a single
 * decoded key. The JsonConverter overrides cast the generic model and delegate to the static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsIntParamParser implements JsonConverter {
    public static void fillFromJson(com.kwad.components.core.webview.jshandler.IntParamHandler.Param param, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric entry sets value to 0, and a numeric string such as "7" becomes
        // 7.
        param.value = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(com.kwad.components.core.webview.jshandler.IntParamHandler.Param param, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A value of 0 is not written. optInt reads the absent key back as 0, so the round trip
        // still gives the same value.
        if (param.value != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), param.value);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other model type.
        fillFromJson((com.kwad.components.core.webview.jshandler.IntParamHandler.Param) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((com.kwad.components.core.webview.jshandler.IntParamHandler.Param) jsonModel, jSONObject);
    }
}
