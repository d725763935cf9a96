/*
 * Converts the cache time and cache version of a SplashLocalInfo to and from a JSONObject, with
 * keys from StringDecoder.decode, through static methods that the JsonConverter overrides delegate
 * to.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.SplashLocalInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashLocalInfoParser implements JsonConverter {

	public static void fromJson(SplashLocalInfo localInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		// Missing keys give 0 from optLong and optInt, which overwrites any earlier values.
		localInfo.cacheTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		localInfo.cacheVersion = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static JSONObject toJson(SplashLocalInfo localInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Zero values are not written, so a record with cacheTime 0 and cacheVersion 3 yields one
		// entry and reads back as the same pair.
		if (localInfo.cacheTime != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), localInfo.cacheTime);
		}
		if (localInfo.cacheVersion != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), localInfo.cacheVersion);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((SplashLocalInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((SplashLocalInfo) model, json);
	}
}
