/*
 * Maps the three boolean switches of StatusInfo.SplashStyleControl to and from a JSONObject under
 * keys from StringDecoder.decode. The JsonConverter overrides cast the model and delegate to the
 * static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashStyleControlParser implements JsonConverter {

	public static void fromJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
		if (json == null) {
			return;
		}

		// Each flag becomes false when its key is missing or holds a value that optBoolean cannot
		// treat as a boolean.
		splashStyleControl.disableShake = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashStyleControl.disableRotate = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashStyleControl.disableSlide = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static JSONObject toJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Only true flags are written, so an all-false control produces an empty object, which
		// parses back to all false.
		if (splashStyleControl.disableShake) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), splashStyleControl.disableShake);
		}
		if (splashStyleControl.disableRotate) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), splashStyleControl.disableRotate);
		}
		if (splashStyleControl.disableSlide) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), splashStyleControl.disableSlide);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// A model of any other type fails the cast with ClassCastException.
		fromJson((StatusInfo.SplashStyleControl) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((StatusInfo.SplashStyleControl) model, json);
	}
}
