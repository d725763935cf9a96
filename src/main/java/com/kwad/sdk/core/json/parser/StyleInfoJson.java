/*
 * Maps the single title string of AdMatrixInfo.StyleInfo to and from a JSONObject. parseJson and
 * toJson cast the model and pass it to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StyleInfoJson implements JsonConverter {

    public static void fillFromJson(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optString yields an empty string when the key is missing. A null object leaves the
            // title unchanged.
            styleInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (styleInfo.title == JSONObject.NULL) {
                styleInfo.title = "";
            }
        }
    }

    public static JSONObject toJsonObject(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The title is written only when it is non-null and non-empty. It goes into the given
        // object, or into a new one when none is passed.
        if (styleInfo.title != null && !styleInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), styleInfo.title);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.StyleInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((AdMatrixInfo.StyleInfo) model, jSONObject);
    }
}
