/*
 * Maps the single enabled flag of a RewardFlag between the object and a JSONObject. The
 * JsonConverter overrides cast and forward to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.view.status.RewardFlag;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardFlagJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((RewardFlag) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardFlag) jsonModel, json);
    }

    public static void parseJson(RewardFlag rewardFlag, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-boolean value reads as false.
        rewardFlag.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(RewardFlag rewardFlag, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false is carried by the key's absence, which parseJson reads back
        // as false.
        if (rewardFlag.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardFlag.enabled);
        }
        return json;
    }
}
