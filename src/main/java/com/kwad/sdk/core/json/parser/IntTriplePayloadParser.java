/*
 * Converts the three int fields of RewardHandler.RewardInfo, rewardType, rewardStatus and
 * rewardCount, to and from a JSONObject, each under a separately decoded key. Reading fills all
 * three, defaulting to 0. Writing emits only the nonzero ones. The interface methods cast the
 * JsonModel to RewardInfo before delegating, so they accept no other model type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class IntTriplePayloadParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.jshandler.RewardHandler.RewardInfo intCode,
			JSONObject json) {
		if (json == null) {
			return;
		}

		// Each optInt falls back to 0 when its key is absent, so a partial object zeroes the
		// missing fields rather than leaving their earlier values.
		intCode.rewardType = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		intCode.rewardStatus = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		intCode.rewardCount = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.jshandler.RewardHandler.RewardInfo intCode,
			JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Zero doubles as unset: a rewardCount of 0 is dropped, and parsing the result gives back
		// 0 anyway.
		if (intCode.rewardType != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), intCode.rewardType);
		}
		if (intCode.rewardStatus != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), intCode.rewardStatus);
		}
		if (intCode.rewardCount != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), intCode.rewardCount);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson((com.kwad.components.core.webview.jshandler.RewardHandler.RewardInfo) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson((com.kwad.components.core.webview.jshandler.RewardHandler.RewardInfo) instance,
				json);
	}
}
