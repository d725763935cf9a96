/*
 * Converts a reward web task close record to and from JSON, handling only its templateId string.
 * The interface methods cast the model and pass the work to the static pair. fillFromJson does
 * nothing for a null object, and toJson builds a new object when given null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardWebTaskCloseInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fillFromJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, jSONObject);
    }

    public static void fillFromJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so a parsed record holds "" rather
        // than null in that case.
        rewardWebTaskCloseInfo.templateId = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebTaskCloseInfo.templateId == JSONObject.NULL) {
            rewardWebTaskCloseInfo.templateId = "";
        }
    }

    public static JSONObject toJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The key is left out when templateId is null or empty, so reading this output back gives
        // an empty templateId rather than null.
        if (!(rewardWebTaskCloseInfo.templateId == null || rewardWebTaskCloseInfo.templateId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebTaskCloseInfo.templateId);
        }
        return jSONObject;
    }
}
