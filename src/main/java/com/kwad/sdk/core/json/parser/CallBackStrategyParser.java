/*
 * Reads and writes AdInfo.CallBackStrategyInfo as JSON: two millisecond intervals, for the
 * impression check and the callback advance, plus server-check and reward-advance switches. Each
 * field sits under a key from StringDecoder.decrypt. The interface overrides cast JsonModel to
 * CallBackStrategyInfo and call the static parseFrom and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CallBackStrategyParser implements JsonConverter {
    public static void parseFrom(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // When its key is absent, each interval takes a decoded default parsed with Integer rather
        // than 0. A decoded text that is not a valid integer throws NumberFormatException here.
        callBackStrategyInfo.impressionCheckMs = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decrypt(new byte[]{}, new byte[]{})).intValue());
        callBackStrategyInfo.callBackAdvanceMs = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decrypt(new byte[]{}, new byte[]{})).intValue());
        callBackStrategyInfo.serverCheckSwitch = json.optBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        callBackStrategyInfo.rewardAdvanceSwitch = json.optBoolean(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both intervals are always written, even at 0, so the next parse does not replace a zero
        // with the decoded default.
        JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), callBackStrategyInfo.callBackAdvanceMs);
        // A false switch is left out, because optBoolean already reads a missing key as false.
        if (callBackStrategyInfo.serverCheckSwitch) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), callBackStrategyInfo.serverCheckSwitch);
        }
        if (callBackStrategyInfo.rewardAdvanceSwitch) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), callBackStrategyInfo.rewardAdvanceSwitch);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((AdInfo.CallBackStrategyInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.CallBackStrategyInfo) model, json);
    }
}
