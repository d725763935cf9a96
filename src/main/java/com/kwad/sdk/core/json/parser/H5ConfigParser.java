/*
 * Reads and writes AdInfo.H5Config: three int flags, apiMisTouch, apiAdTag and apiBreathLamp, plus
 * the tagTip string, each under its own key from StringDecoder.decode. parseFromJson fills every
 * field from the object. toJson writes only non-default fields, so zero ints and empty or null
 * strings never appear in the output. The JsonConverter overrides cast the generic model and
 * delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class H5ConfigParser implements JsonConverter {

	public static void parseFromJson(AdInfo.H5Config h5Config, JSONObject json) {
		// A null object returns early, so none of the four fields is touched.
		if (json == null) {
			return;
		}

		// optInt gives 0 for a missing or non-numeric key, and toJson treats 0 as unset.
		h5Config.apiMisTouch = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		h5Config.apiAdTag = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		h5Config.apiBreathLamp = json.optInt(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		h5Config.tagTip = json.optString(StringDecoder.decode(new byte[]{},
				new byte[]{}));
		if (h5Config.tagTip == JSONObject.NULL) {
			h5Config.tagTip = "";
		}
	}

	public static JSONObject toJson(AdInfo.H5Config h5Config, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// A value of 0 is skipped; for example, apiMisTouch 0 and apiAdTag 1 yield an object
		// holding only the apiAdTag key.
		if (h5Config.apiMisTouch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), h5Config.apiMisTouch);
		}
		if (h5Config.apiAdTag != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), h5Config.apiAdTag);
		}
		if (h5Config.apiBreathLamp != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}), h5Config.apiBreathLamp);
		}
		if (h5Config.tagTip != null && !h5Config.tagTip.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(new byte[]{},
							new byte[]{}),
					h5Config.tagTip);
		}

		return json;
	}

	@Override
	public final void parseJson(JsonModel instance, JSONObject json) {
		parseFromJson((AdInfo.H5Config) instance, json);
	}

	@Override
	public final JSONObject toJson(JsonModel instance, JSONObject json) {
		return toJson((AdInfo.H5Config) instance, json);
	}
}
