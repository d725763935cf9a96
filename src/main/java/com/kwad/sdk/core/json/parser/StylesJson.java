/*
 * Converts AdMatrixInfo.Styles, whose only handled field is a list of MatrixTemplate entries, to
 * and from a JSONObject. Each array element is parsed by its own MatrixTemplate, and the list is
 * written as a whole through JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StylesJson implements JsonConverter {

    public static void fillFromJson(AdMatrixInfo.Styles styles, JSONObject jSONObject) {
        if (jSONObject != null) {
            // The list is reset on each non-null parse. It is empty when the key is absent or not
            // an array, and it never keeps old templates.
            styles.templateList = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdMatrixInfo.MatrixTemplate matrixTemplate = new AdMatrixInfo.MatrixTemplate();
                    // Non-object elements reach parseJson as null but still add a template, so
                    // templateList keeps one entry per array index.
                    matrixTemplate.parseJson(optJSONArray.optJSONObject(i));
                    styles.templateList.add(matrixTemplate);
                }
            }
        }
    }

    /**
     * A null target makes a new object; otherwise the list key is added to the caller's object,
     * which is then returned.
     */
    public static JSONObject toJsonObject(AdMatrixInfo.Styles styles, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), styles.templateList);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.Styles) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((AdMatrixInfo.Styles) model, jSONObject);
    }
}
