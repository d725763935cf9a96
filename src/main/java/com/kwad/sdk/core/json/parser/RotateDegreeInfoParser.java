/*
 * Converts a RotateDegreeInfo record, two integers rotateDegree and direction, to and from JSON.
 * The interface methods cast and pass the work to the static pair. A RotateInfo holds three of
 * these records, assigned to x, y and z. Fields that are zero are left out on write and read back
 * as zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RotateDegreeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, jSONObject);
    }

    public static void fillFromJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric.
        rotateDegreeInfo.rotateDegree = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        rotateDegreeInfo.direction = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static JSONObject toJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero values are omitted. For example, rotateDegree 30 with direction 0 produces an
        // object holding a single key.
        if (rotateDegreeInfo.rotateDegree != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateDegreeInfo.rotateDegree);
        }
        if (rotateDegreeInfo.direction != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rotateDegreeInfo.direction);
        }
        return jSONObject;
    }
}
