/*
 * Copies an AdTrackLog's fields to and from a JSONObject. parseFromJson reads each field with
 * org.json's opt getters, so a missing key leaves an empty string or zero. toJson writes only
 * fields that hold a non-default value, which keeps the output small. Parsing that output reads
 * the skipped fields back as the same defaults. The two JsonConverter overrides cast the generic
 * model and pass it to these static methods, and each call decodes its key names afresh through
 * StringDecoder.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdTrackLogParser implements JsonConverter {

	/**
	 * A null json returns at once and leaves every field of log as it was. Otherwise each field is
	 * overwritten, even when its key is absent.
	 */
	public static void parseFromJson(AdTrackLog log, JSONObject json) {
		if (json == null) {
			return;
		}

		log.templateId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (log.templateId == JSONObject.NULL) {
			log.templateId = "";
		}

		log.sceneId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (log.sceneId == JSONObject.NULL) {
			log.sceneId = "";
		}

		// optInt gives 0 for an absent key or one whose value is not a number, and it converts
		// numeric strings, so "2" is stored as 2.
		log.preLandingPageSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.preLandingPageShowType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.adLiveSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.adTkLiveSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.adLiveComponentReady = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.serverCheckSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.rewardAdvanceSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.isPlugin = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

		log.apiSdkVersion = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (log.apiSdkVersion == JSONObject.NULL) {
			log.apiSdkVersion = "";
		}

		log.rewardDetailStatusBarHeight = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.rewardDetailCallPositionY = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		log.screenOrientation = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * A null json gets a new object. Otherwise the fields are added to the caller's object, and
	 * that same instance is returned so the caller can chain or reuse it.
	 */
	public static JSONObject toJson(AdTrackLog log, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}

		// Strings are written only when non-null and non-empty, so both null and "" leave the key
		// out of the output.
		if (log.templateId != null && !log.templateId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.templateId);
		}

		if (log.sceneId != null && !log.sceneId.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.sceneId);
		}

		// Zero counts as unset. A preLandingPageSwitch of 0 emits no key, and parsing that output
		// gives 0 back through optInt's default, so the round trip still holds.
		if (log.preLandingPageSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.preLandingPageSwitch);
		}

		if (log.preLandingPageShowType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.preLandingPageShowType);
		}

		if (log.adLiveSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.adLiveSwitch);
		}

		if (log.adTkLiveSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.adTkLiveSwitch);
		}
		if (log.adLiveComponentReady != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.adLiveComponentReady);
		}

		if (log.serverCheckSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.serverCheckSwitch);
		}

		if (log.rewardAdvanceSwitch != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.rewardAdvanceSwitch);
		}

		if (log.isPlugin != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.isPlugin);
		}

		if (log.apiSdkVersion != null && !log.apiSdkVersion.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.apiSdkVersion);
		}

		if (log.rewardDetailStatusBarHeight != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.rewardDetailStatusBarHeight);
		}

		if (log.rewardDetailCallPositionY != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.rewardDetailCallPositionY);
		}

		if (log.screenOrientation != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), log.screenOrientation);
		}

		return json;
	}

	/**
	 * These bridges let callers that only know JsonModel use this class. A model of any other
	 * runtime type makes the cast throw ClassCastException.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFromJson((AdTrackLog) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdTrackLog) model, json);
	}
}
