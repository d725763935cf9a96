/*
 * Converts a RewardTypeInfo model to and from JSON with two int fields under run-time decoded
 * keys. The interface methods cast and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.model.RewardTypeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardInfoParser2 implements JsonConverter {

	@Override
	public final void parseJson(JsonModel object, JSONObject jSONObject) {
		parseRewardInfo((RewardTypeInfo) object, jSONObject);
	}

	public static void parseRewardInfo(RewardTypeInfo rewardInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// The default for rewardType comes from decoded text turned into an Integer, so it applies
		// only when the key is missing or not numeric. That text must parse as an int; otherwise
		// the Integer constructor throws NumberFormatException. rewardSubType falls back to 0.
		rewardInfo.rewardType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(
						StringDecoder.decode(new byte[]{}, new byte[]{}))
						.intValue());
		rewardInfo.rewardSubType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return buildRewardInfo((RewardTypeInfo) jsonModel, jSONObject);
	}

	public static JSONObject buildRewardInfo(RewardTypeInfo rewardInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// rewardType is always written, even when 0, unlike rewardSubType, which is omitted when
		// 0. This matters because a missing rewardType would parse back as the decoded default
		// rather than 0.
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.rewardType);
		if (rewardInfo.rewardSubType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardInfo.rewardSubType);
		}
		return jSONObject;
	}
}
