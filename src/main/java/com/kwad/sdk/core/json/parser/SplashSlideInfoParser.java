/*
 * Converts AdMatrixInfo.SplashSlideInfo to and from a JSONObject: two strings, two ints and a
 * nested DownloadTexts object, each under a key from StringDecoder.decode. Scalar fields use
 * optString and optInt on the way in and are skipped on the way out when empty or zero. The nested
 * object is handed to its own parseJson when reading and to JsonUtils.putJsonModel when writing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashSlideInfoParser implements JsonConverter {

	public static void fromJson(AdMatrixInfo.SplashSlideInfo slideInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		slideInfo.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (slideInfo.title == JSONObject.NULL) {
			slideInfo.title = "";
		}
		slideInfo.subtitle = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (slideInfo.subtitle == JSONObject.NULL) {
			slideInfo.subtitle = "";
		}
		slideInfo.style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		slideInfo.convertDistance = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A new DownloadTexts replaces any previous one on every parse, and optJSONObject passes
		// null when the key is missing or does not hold an object.
		slideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
		slideInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
	}

	public static JSONObject toJson(AdMatrixInfo.SplashSlideInfo slideInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (slideInfo.title != null && !slideInfo.title.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), slideInfo.title);
		}
		if (slideInfo.subtitle != null && !slideInfo.subtitle.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), slideInfo.subtitle);
		}
		// A style or convertDistance of 0 is dropped, which matches optInt's default when the
		// object is read back.
		if (slideInfo.style != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), slideInfo.style);
		}
		if (slideInfo.convertDistance != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), slideInfo.convertDistance);
		}
		// Unlike the scalar fields, downloadTexts is passed on without a null check, so what
		// happens for null depends on putJsonModel.
		com.kwad.sdk.utils.JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), slideInfo.downloadTexts);
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((AdMatrixInfo.SplashSlideInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdMatrixInfo.SplashSlideInfo) model, json);
	}
}
