/*
 * Carries a RewardInfo's single rewardText field between the model and a JSONObject under a key
 * from StringDecoder.decode. The JsonConverter overrides cast the generic model to RewardInfo and
 * call the static methods, which follow the same empty-string convention as the other string
 * parsers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.data.RewardInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardInfoParser implements JsonConverter {
    public static void parseJson(RewardInfo rewardInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key gives optString's empty-string default, so rewardText is non-null after
        // parsing.
        String rewardText = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardInfo.rewardText = rewardText;
        if (rewardText == JSONObject.NULL) {
            rewardInfo.rewardText = "";
        }
    }

    /**
     * The passed object is filled and returned when given, so callers can write several models
     * into one JSONObject.
     */
    public static JSONObject toJson(RewardInfo rewardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String rewardText = rewardInfo.rewardText;
        // Both null and "" are omitted; either way a later parse of the result sets rewardText to
        // "".
        if (rewardText != null && !rewardText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.rewardText);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((RewardInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardInfo) jsonModel, json);
    }
}
