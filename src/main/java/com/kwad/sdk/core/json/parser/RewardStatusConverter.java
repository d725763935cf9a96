/*
 * Maps RewardStatusInfo's integer status to and from JSON. A status of 0 is never written, and
 * optInt turns the missing key back into 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jsbridge.RewardStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardStatusConverter implements JsonConverter {

    public static void fromJson(RewardStatusInfo rewardStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Non-numeric values also give 0, while a numeric string such as "1" reads as 1.
        rewardStatusInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(RewardStatusInfo rewardStatusInfo, JSONObject jSONObject) {
        // Passing an existing object adds the entry to it and returns that same instance.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rewardStatusInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardStatusInfo.status);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((RewardStatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardStatusInfo) jsonModel, jSONObject);
    }
}
