/*
 * Maps the SDKInitMsg timing, status, count and build fields to and from an org.json JSONObject,
 * decoding each key with StringDecoder.decode at every access. fromJson and toJson hold the
 * mapping. The JsonConverter overrides only cast the JsonModel to SDKInitMsg and forward the call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SdkInitMsgJsonParser implements JsonConverter {
	
	/**
	 * A null JSONObject leaves msg untouched. Otherwise every field is overwritten: absent long
	 * and int keys read as 0, and an absent error reason reads as an empty string.
	 */
	public static void fromJson(SDKInitMsg msg, JSONObject json) {
		if (json == null)
		{
			return;
		}
		
		msg.launchIntervalTime = json.optLong(StringDecoder.decode(new byte[]{},new byte[]{}));
		msg.totalDurationTime = json.optLong(StringDecoder.decode(new byte[]{},new byte[]{}));
		// the fallback status is itself stored as an encoded string
		msg.initStatus = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}),new Integer(StringDecoder.decode(new byte[]{},new byte[]{})));
		msg.errorReason = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(msg.errorReason == JSONObject.NULL)
		{
			msg.errorReason = "";
		}
		msg.initCount = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		msg.initProcess = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		msg.initThread = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		msg.intDynamicSDK = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		msg.intBuildNumber = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
	}

	public static JSONObject toJson(SDKInitMsg msg, JSONObject json) {
		if (json == null)
		{
			json = new JSONObject();
		}
		
		// Zero durations are left out. A launchIntervalTime of 0 produces no key, and optLong
		// reads it back as 0.
		if (msg.launchIntervalTime != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.launchIntervalTime);
		}
		if (msg.totalDurationTime != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.totalDurationTime);
		}
		// initStatus is the one field written without a check, so a zero status is passed to
		// putValue like any other value.
		JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.initStatus);
		if (msg.errorReason != null && !msg.errorReason.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.errorReason);
		}
		if (msg.initCount != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.initCount);
		}
		if (msg.initProcess != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.initProcess);
		}
		if (msg.initThread != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.initThread);
		}
		if (msg.intDynamicSDK != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.intDynamicSDK);
		}
		if (msg.intBuildNumber != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), msg.intBuildNumber);
		}
		return json;
	}
	
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// Any other JsonModel class fails this cast with ClassCastException.
		fromJson((SDKInitMsg)jsonModel, jsonObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((SDKInitMsg)jsonModel, jsonObject);
	}
}
