/*
 * Reads reward-ad settings from JSON into an AdRewardInfo and writes them back. Two timing fields
 * fall back to defaults parsed from decoded text, and the other fields fall back to 0 or false. A
 * nested object is handed to a fresh CallBackStrategyInfo. The writer keeps each field's default
 * in mind, so a round trip returns the same values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdRewardInfoParser implements JsonConverter {
    public static void parseRewardInfo(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback is built by parsing decoded text into an Integer. Java evaluates it on
        // every call, even when the key is present.
        adRewardInfo.skipShowTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        adRewardInfo.rewardTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        // A missing showLandingPage reads as 0, and the two switches below read as false.
        adRewardInfo.showLandingPage = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adRewardInfo.rewardVideoEndCardSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adRewardInfo.recommendAggregateSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Replaced on every parse; a missing nested object reaches parseJson as null.
        adRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        adRewardInfo.callBackStrategyInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toRewardJson(AdInfo.AdRewardInfo adRewardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both timing fields are always written, even as 0, because their parse defaults come from
        // the decoded text. Omitting a stored 0 would let the next parse return that default
        // instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.skipShowTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.rewardTime);
        // Left out at 0 and the switches left out when false, since parsing an absent key already
        // gives 0 and false.
        if (adRewardInfo.showLandingPage != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.showLandingPage);
        }
        if (adRewardInfo.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.rewardVideoEndCardSwitch);
        }
        if (adRewardInfo.recommendAggregateSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.recommendAggregateSwitch);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adRewardInfo.callBackStrategyInfo);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseRewardInfo((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toRewardJson((AdInfo.AdRewardInfo) jsonModel, jSONObject);
    }
}
