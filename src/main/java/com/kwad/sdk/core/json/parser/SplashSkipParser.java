/*
 * Stores the skipSecond count of a SplashSkipViewModel in a JSONObject and reads it back, under a
 * key from StringDecoder.decode; the generic overrides cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashSkipParser implements JsonConverter {

	public static void fromJson(SplashSkipViewModel skipViewModel, JSONObject json) {
		if (json == null) {
			return;
		}

		skipViewModel.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static JSONObject toJson(SplashSkipViewModel skipViewModel, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A count of 0 is omitted; optInt in fromJson returns 0 for the absent key, so 0 survives
		// the round trip.
		if (skipViewModel.skipSecond != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), skipViewModel.skipSecond);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((SplashSkipViewModel) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((SplashSkipViewModel) model, json);
	}
}
