/*
 * Converts the one int field of RewardTimeData, rewardTime, to and from a JSONObject under a
 * decoded key. parseFromJson sets it with optInt, giving 0 when the key is missing, and toJson
 * writes it only when it is nonzero. The overrides cast the JsonModel to RewardTimeData and
 * forward.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardTimeParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.handler.model.RewardTimeData rewardTime,
			JSONObject json) {
		// A null object leaves rewardTime as it was instead of setting it to 0.
		if (json == null) {
			return;
		}

		rewardTime.rewardTime = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.handler.model.RewardTimeData rewardTime,
			JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A rewardTime of 0 writes nothing, and that parses back to the same 0.
		if (rewardTime.rewardTime != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), rewardTime.rewardTime);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson(
				(com.kwad.components.core.webview.handler.model.RewardTimeData) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson(
				(com.kwad.components.core.webview.handler.model.RewardTimeData) instance,
				json);
	}
}
