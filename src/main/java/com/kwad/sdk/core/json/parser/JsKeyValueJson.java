/*
 * Converts a JsKeyValue model to and from a JSONObject that holds its key and value strings. The
 * JsonConverter methods parseJson and toJson cast the generic model and hand it to the static
 * fillFromJson and toJsonObject, so passing any other JsonModel type fails with a
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.KeyValueHandler.JsKeyValue;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class JsKeyValueJson implements JsonConverter {

    /**
     * A null object assigns nothing, so the model keeps its earlier fields. A missing key makes
     * optString return an empty string, not null.
     */
    public static void fillFromJson(JsKeyValue jsKeyValue, JSONObject jSONObject) {
        if (jSONObject != null) {
            jsKeyValue.key = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsKeyValue.key == JSONObject.NULL) {
                jsKeyValue.key = "";
            }
            jsKeyValue.value = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (jsKeyValue.value == JSONObject.NULL) {
                jsKeyValue.value = "";
            }
        }
    }

    public static JSONObject toJsonObject(JsKeyValue jsKeyValue, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty strings are left out of the object. An omitted field reads back through
        // fillFromJson as an empty string.
        if (jsKeyValue.key != null && !jsKeyValue.key.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), jsKeyValue.key);
        }
        if (jsKeyValue.value != null && !jsKeyValue.value.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), jsKeyValue.value);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((JsKeyValue) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((JsKeyValue) model, jSONObject);
    }
}
