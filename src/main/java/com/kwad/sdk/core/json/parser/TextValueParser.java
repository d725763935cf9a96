/*
 * Handles RewardHandler.TextValue, mapping its text string to one decoded key of a JSONObject.
 * parseFromJson does nothing for a null object and otherwise replaces text with optString's
 * result. toJson fills the given object, or a fresh one, and adds the key only for non-empty text.
 * The interface overrides require the model to be a TextValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TextValueParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.jshandler.RewardHandler.TextValue textValue,
			JSONObject json) {
		if (json == null) {
			return;
		}

		// Replaces any earlier text, using an empty string when the key is absent.
		textValue.text = json.optString(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		if (textValue.text == JSONObject.NULL) {
			textValue.text = "";
		}
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.jshandler.RewardHandler.TextValue textValue,
			JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// For example, text "ok" writes one key, while "" or null leaves the object unchanged.
		if (textValue.text != null && !textValue.text.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), textValue.text);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson((com.kwad.components.core.webview.jshandler.RewardHandler.TextValue) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson((com.kwad.components.core.webview.jshandler.RewardHandler.TextValue) instance,
				json);
	}
}
