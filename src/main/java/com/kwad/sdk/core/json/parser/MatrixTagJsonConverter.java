/*
 * Reads and writes the styleId, type and isHide fields of an AdMatrixInfo.MatrixTag as JSON.
 * parseMatrixTag and toMatrixTagJson do the work, and parseJson and toJson are casting wrappers
 * for JsonConverter.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MatrixTagJsonConverter implements JsonConverter {
    /**
     * Does nothing when the object is null; otherwise a missing key gives 0, an empty string or
     * false.
     */
    public static void parseMatrixTag(AdMatrixInfo.MatrixTag matrixTag, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        matrixTag.styleId = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        matrixTag.type = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (matrixTag.type == JSONObject.NULL) {
            matrixTag.type = "";
        }
        // optBoolean returns false for a missing key. The serializer leaves isHide out unless it
        // is true, so the two sides agree.
        matrixTag.isHide = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes into the supplied object, or into a new one when it is null, and returns it; a
     * styleId of 0 and a null or empty type are skipped.
     */
    public static JSONObject toMatrixTagJson(AdMatrixInfo.MatrixTag matrixTag, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTag.styleId);
        }
        if (matrixTag.type != null && !matrixTag.type.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTag.type);
        }
        if (matrixTag.isHide) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixTag.isHide);
        }
        return jsonObject;
    }

    /**
     * The cast fails with ClassCastException for a model that is not a MatrixTag.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMatrixTag((AdMatrixInfo.MatrixTag) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMatrixTagJson((AdMatrixInfo.MatrixTag) jsonModel, jsonObject);
    }
}
