/*
 * Maps a reward-check monitoring record to and from JSON: four int fields, an error message and
 * three long values. fromJson fills a RewardCheckMonitorInfo from a JSONObject and toJson writes
 * one out, while the JsonConverter overrides cast the JsonModel and forward to these static forms.
 * Every key comes from StringDecoder.decode, and the two directions pair up field by field in the
 * same order.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardCheckMonitorInfoJson implements JsonConverter {
    /**
     * Returns with no change on a null json. Otherwise missing or non-numeric keys become 0
     * through optInt and optLong, and a missing message becomes an empty string, so absent fields
     * are reset rather than kept.
     */
    public static void fromJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        rewardCheckMonitorInfo.checkType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.requestStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.code = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardCheckMonitorInfo.errorMsg == JSONObject.NULL) {
            rewardCheckMonitorInfo.errorMsg = "";
        }
        rewardCheckMonitorInfo.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.dataLoadInterval = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.posId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardCheckMonitorInfo.enviType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Omits every field left at its default: with code 0, errorMsg empty and posId 5, only the
     * posId key is written, and fromJson restores the other two as 0 and an empty string. A null
     * json gets a fresh object; a given one is filled and returned.
     */
    public static JSONObject toJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (rewardCheckMonitorInfo.checkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.checkType);
        }
        if (rewardCheckMonitorInfo.requestStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.requestStatus);
        }
        if (rewardCheckMonitorInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.code);
        }
        // Checking null before equals lets a null message be skipped instead of throwing.
        String errorMsg = rewardCheckMonitorInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.errorMsg);
        }
        if (rewardCheckMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.creativeId);
        }
        if (rewardCheckMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.dataLoadInterval);
        }
        if (rewardCheckMonitorInfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.posId);
        }
        if (rewardCheckMonitorInfo.enviType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardCheckMonitorInfo.enviType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if the model is not a RewardCheckMonitorInfo.
        fromJson((RewardCheckMonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardCheckMonitorInfo) jsonModel, json);
    }
}
