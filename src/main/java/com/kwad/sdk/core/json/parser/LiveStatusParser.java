/*
 * Maps the two int settings of LiveStatusHandler.LiveStatus, showLiveStatus and showLiveStyle,
 * onto a JSONObject with keys from StringDecoder.decode. parseFromJson overwrites both fields,
 * using 0 for a missing key. toJson adds a key only for a nonzero field and returns the object it
 * was given, or a new one when given null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class LiveStatusParser implements JsonConverter {

	public static void parseFromJson(
			com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatus liveStatus,
			JSONObject json) {
		if (json == null) {
			return;
		}

		// Both reads run even if only one key is present, so the other field is reset to 0.
		liveStatus.showLiveStatus = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		liveStatus.showLiveStyle = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
	}

	public static JSONObject toJson(
			com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatus liveStatus,
			JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// With showLiveStatus 2 and showLiveStyle 0, only the first key is written.
		if (liveStatus.showLiveStatus != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), liveStatus.showLiveStatus);
		}
		if (liveStatus.showLiveStyle != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), liveStatus.showLiveStyle);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson(
				(com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatus) instance,
				json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson(
				(com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatus) instance,
				json);
	}
}
