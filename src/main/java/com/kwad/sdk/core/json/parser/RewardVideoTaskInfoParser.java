/*
 * Converts a reward video task record to and from a JSON object. The JsonConverter methods
 * parseJson and toJson cast the generic model and pass the work to the static fillFromJson and
 * toJson, which read or write templateId and four integer fields. Reading leaves the model
 * untouched when the object is null. Writing creates a new object when none is passed, so callers
 * may pass null in either direction. Every key name is produced by a StringDecoder call at the
 * point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardVideoTaskInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model passed in is not a RewardVideoTaskInfo.
        fillFromJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jSONObject);
    }

    public static void fillFromJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        // A null object returns at once, so every field keeps the value it had before the call.
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string when the key is absent, so templateId is not left null
        // by a missing key.
        rewardVideoTaskInfo.templateId = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardVideoTaskInfo.templateId == JSONObject.NULL) {
            rewardVideoTaskInfo.templateId = "";
        }
        // Each integer uses optInt with a fallback that new Integer parses from a decoded string.
        // A missing or non-numeric entry takes that fallback. A fallback string that is not a
        // valid integer throws NumberFormatException.
        rewardVideoTaskInfo.showTime = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[0], new byte[0])).intValue());
        rewardVideoTaskInfo.duration = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[0], new byte[0])).intValue());
        rewardVideoTaskInfo.taskType = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[0], new byte[0])).intValue());
        rewardVideoTaskInfo.thresholdTime = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[0], new byte[0])).intValue());
    }

    public static JSONObject toJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // templateId is written only when it is non-null and non-empty, so an empty id leaves its
        // key out of the output.
        if (!(rewardVideoTaskInfo.templateId == null || rewardVideoTaskInfo.templateId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardVideoTaskInfo.templateId);
        }
        // Unlike templateId, the four integer fields are always written, even when they are zero.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardVideoTaskInfo.thresholdTime);
        return jSONObject;
    }
}
