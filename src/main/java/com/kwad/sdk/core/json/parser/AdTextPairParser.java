/*
 * Maps an AdTextPair's two string fields to and from a JSONObject, each under a key returned by
 * StringDecoder.decode. The JsonConverter overrides cast the generic JsonModel and delegate to the
 * static fromJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.feature.text.model.AdTextPair;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdTextPairParser implements JsonConverter {

	/**
	 * With a null json the pair is left unchanged; otherwise optString yields an empty string for
	 * a missing key.
	 */
	public static void fromJson(AdTextPair adTextPair, JSONObject json) {
		if (json == null) {
			return;
		}

		adTextPair.first = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (adTextPair.first == JSONObject.NULL) {
			adTextPair.first = "";
		}
		adTextPair.second = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (adTextPair.second == JSONObject.NULL) {
			adTextPair.second = "";
		}
	}

	public static JSONObject toJson(AdTextPair adTextPair, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Null or empty strings are left out, and fromJson reads them back as empty strings.
		if (adTextPair.first != null && !adTextPair.first.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adTextPair.first);
		}
		if (adTextPair.second != null && !adTextPair.second.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adTextPair.second);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((AdTextPair) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdTextPair) model, json);
	}
}
