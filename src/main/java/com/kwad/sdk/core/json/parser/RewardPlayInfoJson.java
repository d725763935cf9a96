/*
 * Converts a RewardPlayInfo, holding a long play time and an int play status, to and from JSON
 * through static helpers that the JsonConverter overrides reach after a cast.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.play.RewardPlayInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardPlayInfoJson implements JsonConverter {
    /**
     * A null json leaves info unchanged; absent or non-numeric keys read as 0.
     */
    public static void fromJson(RewardPlayInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.playTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.playStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Zero values are skipped: playTime 1500 with playStatus 0 writes only the time key, and
     * parsing that back gives playStatus 0, so the round trip holds.
     */
    public static JSONObject toJson(RewardPlayInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.playTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playTime);
        }
        if (info.playStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playStatus);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((RewardPlayInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardPlayInfo) jsonModel, json);
    }
}
