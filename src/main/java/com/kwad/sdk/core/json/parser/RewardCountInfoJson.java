/*
 * Converts a RewardCountInfo, holding a long count time and an int count status, to and from JSON
 * through static helpers that the JsonConverter overrides reach after a cast.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.count.RewardCountInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardCountInfoJson implements JsonConverter {
    /**
     * A null json leaves info unchanged; absent or non-numeric keys read as 0.
     */
    public static void fromJson(RewardCountInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.countTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.countStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero values are skipped: countTime 0 with countStatus 2 writes only the status key, and
     * parsing that back gives countTime 0, so the round trip holds.
     */
    public static JSONObject toJson(RewardCountInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.countTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.countTime);
        }
        if (info.countStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.countStatus);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((RewardCountInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardCountInfo) jsonModel, json);
    }
}
