/*
 * Maps a RewardTimeInfo's long time and int type to JSON keys taken from StringDecoder.decode,
 * with parseJson and toJson casting the model and forwarding to populate and serialize.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.RewardTimeInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class RewardTimeAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((RewardTimeInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((RewardTimeInfo) model, json);
    }

    public static void populate(RewardTimeInfo rewardTimeInfo, JSONObject json) {
        if (json != null) {
            // time uses optLong so values beyond the int range are kept; a missing key gives 0.
            rewardTimeInfo.time = json.optLong(StringDecoder.decode(new byte[0], new byte[0]));
            rewardTimeInfo.type = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject serialize(RewardTimeInfo rewardTimeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long time = rewardTimeInfo.time;
        // Each field is skipped at zero on its own, e.g. time 0 with type 2 writes only the type
        // key.
        if (time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), time);
        }
        int type = rewardTimeInfo.type;
        if (type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), type);
        }
        return json;
    }
}
