/*
 * Maps the splash settings of an AdInfo.AdSplashInfo to and from a JSONObject, one field at a
 * time, under keys that StringDecoder produces at run time. fromJson fills the model from JSON.
 * toJson writes the model into a given or new object. The two JsonConverter overrides cast the
 * generic JsonModel and hand off to these static methods. Nested cut rules go to
 * AdInfo.CutRuleInfo through its own parseJson and through JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashInfoParser implements JsonConverter {

	/**
	 * Overwrites each listed field of the model in place. A null object returns at once and leaves
	 * every field as it was. A missing int key falls back to 0, or, where a second argument is
	 * passed, to a default that the Integer constructor parses from another decoded string.
	 */
	public static void fromJson(AdInfo.AdSplashInfo model, JSONObject jsonObject) {
		if (jsonObject == null)
		{
			return;
		}

		model.logoPosition = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
		model.mute = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
		// optInt gives 0, optString gives an empty string and optBoolean gives false when the key
		// is absent or its value cannot be converted.
		model.skipType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.skipTips = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (model.skipTips == JSONObject.NULL)
		{
			model.skipTips = "";
		}
		model.speakerMuteIconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (model.speakerMuteIconUrl == JSONObject.NULL)
		{
			model.speakerMuteIconUrl = "";
		}
		model.speakerIconUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (model.speakerIconUrl == JSONObject.NULL)
		{
			model.speakerIconUrl = "";
		}
		model.imageDisplaySecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
		model.videoDisplaySecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
		model.countdownShow = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.fullScreenClickSwitch = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.skipButtonPosition = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.splashShowClickButtonSwitch = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
		model.skipSecond = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.impressionStatisticalChangeSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.impressionLimitSize = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// A fresh CutRuleInfo replaces any earlier one on every parse. optJSONObject passes null
		// to its parseJson when the key is missing or holds no object.
		model.cutRuleInfo = new AdInfo.CutRuleInfo();
		model.cutRuleInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
	}

	/**
	 * Writes into the caller's object when one is given, otherwise into a new one, and returns
	 * that object. Fields read with a parsed default are written unconditionally. Leaving out,
	 * say, a logoPosition of 0 would make fromJson restore the default, which need not be 0.
	 * Fields read with a 0, empty or false fallback are written only when they differ from it, so
	 * a round trip still restores them.
	 */
	public static JSONObject toJson(AdInfo.AdSplashInfo model, JSONObject jsonObject) {
		if (jsonObject == null)
		{
			jsonObject = new JSONObject();
		}
		JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.logoPosition);
		JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.mute);
		if (model.skipType != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.skipType);
		}
		// A null or empty string is left out, and fromJson reads an absent string back as an empty
		// one.
		if (model.skipTips != null && !model.skipTips.equals(""))
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.skipTips);
		}
		if (model.speakerMuteIconUrl != null && !model.speakerMuteIconUrl.equals(""))
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.speakerMuteIconUrl);
		}
		if (model.speakerIconUrl != null && !model.speakerIconUrl.equals(""))
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.speakerIconUrl);
		}
		JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.imageDisplaySecond);
		JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.videoDisplaySecond);
		if (model.countdownShow != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.countdownShow);
		}
		if (model.fullScreenClickSwitch != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.fullScreenClickSwitch);
		}
		if (model.skipButtonPosition != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.skipButtonPosition);
		}
		JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.splashShowClickButtonSwitch);
		if (model.skipSecond != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.skipSecond);
		}
		if (model.impressionStatisticalChangeSwitch)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.impressionStatisticalChangeSwitch);
		}
		if (model.impressionLimitSize != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.impressionLimitSize);
		}
		// cutRuleInfo is passed on every call, with no check here of what it holds.
		JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.cutRuleInfo);
		return jsonObject;
	}

	/**
	 * Adapter for the JsonConverter interface. The model must be an AdInfo.AdSplashInfo, or the
	 * cast throws ClassCastException.
	 */
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject)
	{
		fromJson((AdInfo.AdSplashInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject)
	{
		return toJson((AdInfo.AdSplashInfo) jsonModel, jsonObject);
	}
}
