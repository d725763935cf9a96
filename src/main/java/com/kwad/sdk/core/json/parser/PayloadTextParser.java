/*
 * Moves the single data string of PayloadTextHandler.PayloadText between the model and a
 * JSONObject under one decoded key. Reading stores optString's result. Writing skips null and
 * empty strings and otherwise puts the value into the given object or a newly created one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PayloadTextParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.jshandler.PayloadTextHandler.PayloadText text,
			JSONObject json) {
		if (json == null) {
			return;
		}

		// Replaces any earlier value, using an empty string when the key is absent.
		text.data = json.optString(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		if (text.data == JSONObject.NULL) {
			text.data = "";
		}
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.jshandler.PayloadTextHandler.PayloadText text, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Null and empty are both treated as unset, so neither produces a key.
		if (text.data != null && !text.data.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), text.data);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson((com.kwad.components.core.webview.jshandler.PayloadTextHandler.PayloadText) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson((com.kwad.components.core.webview.jshandler.PayloadTextHandler.PayloadText) instance,
				json);
	}
}
