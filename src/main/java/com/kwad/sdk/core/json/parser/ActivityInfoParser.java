/*
 * Converts an ActivityInfo model to and from JSON with two int fields, each stored under a key
 * produced at run time by StringDecoder.decode. parseJson and toJson are the JsonConverter entry
 * points; they cast the generic model and hand off to the static helpers, which can also be called
 * directly.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ActivityInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel object, JSONObject jSONObject) {
		parseActivityInfo((ActivityInfo) object, jSONObject);
	}

	/**
	 * A null object leaves the model untouched. A key that is missing or not numeric gives 0
	 * through optInt.
	 */
	public static void parseActivityInfo(ActivityInfo activityInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		activityInfo.actTypeId = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		activityInfo.sceneTypeId = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return buildActivityInfo((ActivityInfo) jsonModel, jSONObject);
	}

	/**
	 * Fills the given object, or a new one when it is null. Zero ids are skipped, so a model with
	 * both ids at 0 becomes an empty object and parses back as 0, 0.
	 */
	public static JSONObject buildActivityInfo(ActivityInfo activityInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (activityInfo.actTypeId != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					activityInfo.actTypeId);
		}
		if (activityInfo.sceneTypeId != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					activityInfo.sceneTypeId);
		}
		return jSONObject;
	}
}
