/*
 * Converts a SplashWebMonitorInfo record of four strings, two ints and a long to and from a
 * JSONObject, each field under its own key from StringDecoder.decode. fromJson reads every field
 * with the optString, optInt or optLong default for a missing key. toJson writes only non-empty
 * strings and non-zero numbers, so defaults and omissions match on a round trip. The interface
 * methods cast the JsonModel and delegate to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashWebMonitorInfoParser implements JsonConverter {

	/**
	 * A null json leaves every field untouched; otherwise every field is overwritten, whether or
	 * not its key is present.
	 */
	public static void fromJson(SplashWebMonitorInfo webMonitorInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		webMonitorInfo.event = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (webMonitorInfo.event == JSONObject.NULL) {
			webMonitorInfo.event = "";
		}
		webMonitorInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		webMonitorInfo.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (webMonitorInfo.url == JSONObject.NULL) {
			webMonitorInfo.url = "";
		}
		webMonitorInfo.sceneId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (webMonitorInfo.sceneId == JSONObject.NULL) {
			webMonitorInfo.sceneId = "";
		}
		// durationMs is read as a long, so values beyond the int range are kept whole.
		webMonitorInfo.durationMs = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		webMonitorInfo.timeType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		webMonitorInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (webMonitorInfo.errorMsg == JSONObject.NULL) {
			webMonitorInfo.errorMsg = "";
		}
	}

	/**
	 * Fields are added in declaration order to the supplied object, or to a new one when json is
	 * null, and that object is returned.
	 */
	public static JSONObject toJson(SplashWebMonitorInfo webMonitorInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (webMonitorInfo.event != null && !webMonitorInfo.event.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.event);
		}
		if (webMonitorInfo.status != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.status);
		}
		if (webMonitorInfo.url != null && !webMonitorInfo.url.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.url);
		}
		if (webMonitorInfo.sceneId != null && !webMonitorInfo.sceneId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.sceneId);
		}
		// A durationMs of 0 is dropped and reads back as 0.
		if (webMonitorInfo.durationMs != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.durationMs);
		}
		if (webMonitorInfo.timeType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.timeType);
		}
		if (webMonitorInfo.errorMsg != null && !webMonitorInfo.errorMsg.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webMonitorInfo.errorMsg);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((SplashWebMonitorInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((SplashWebMonitorInfo) model, json);
	}
}
