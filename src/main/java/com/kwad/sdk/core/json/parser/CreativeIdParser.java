/*
 * Maps the creativeId long of a CreativeIdHandler.CreativeIdData to and from a JSONObject under
 * one key built by StringDecoder.decode. parseFromJson reads the key into the model and toJson
 * writes it back. The JsonConverter overrides cast the generic JsonModel and forward to these
 * static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CreativeIdParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdData creativeId,
			JSONObject json) {
		// A null source leaves the model's field unchanged rather than resetting it.
		if (json == null) {
			return;
		}

		// optLong uses the default, parsed as a long from decoded text, when the key is missing or
		// its value cannot be read as a number.
		creativeId.creativeId = json.optLong(StringDecoder.decode(new byte[]{},
				new byte[]{}),
				new Long(StringDecoder.decode(new byte[]{}, new byte[]{}))
						.longValue());
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdData creativeId,
			JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// There is no zero check here, so a creativeId of 0 is written too.
		JsonUtils.putValue(
				json,
				StringDecoder.decode(new byte[]{},
						new byte[]{}), creativeId.creativeId);

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		// The cast throws ClassCastException if the instance is any other JsonModel type.
		parseFromJson(
				(com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdData) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson(
				(com.kwad.components.core.webview.jshandler.CreativeIdHandler.CreativeIdData) instance,
				json);
	}
}
