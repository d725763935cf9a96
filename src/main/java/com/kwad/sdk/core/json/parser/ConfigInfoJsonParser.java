/*
 * Copies the fields of an SdkConfigInfo to and from an org.json JSONObject, and every key is
 * produced at runtime by StringDecoder.decode. The static fromJson and toJson hold the mapping.
 * The two JsonConverter overrides at the bottom cast the generic JsonModel and delegate to them,
 * so callers can drive this class through the interface.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.SdkConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ConfigInfoJsonParser implements JsonConverter {
	
	/**
	 * Reads one int id and five strings into the given model, which must be non-null. A null
	 * JSONObject returns at once and leaves the model unchanged.
	 */
	public static void fromJson(SdkConfigInfo model, JSONObject json) {
		if (json == null)
		{
			return;
		}
		
		// optInt yields 0 and optString yields an empty string when a key is absent, so missing
		// fields overwrite any older values in the model.
		model.configId = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		model.configName = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.configName == JSONObject.NULL)
		{
			model.configName = "";
		}
		model.configValue = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.configValue == JSONObject.NULL)
		{
			model.configValue = "";
		}
		model.configUrl = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.configUrl == JSONObject.NULL)
		{
			model.configUrl = "";
		}
		model.configExtra = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.configExtra == JSONObject.NULL)
		{
			model.configExtra = "";
		}
		model.configMd5 = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.configMd5 == JSONObject.NULL)
		{
			model.configMd5 = "";
		}
	}

	/**
	 * Writes into the caller's JSONObject and returns that same object, or creates and returns a
	 * new one when null is passed.
	 */
	public static JSONObject toJson(SdkConfigInfo model, JSONObject json) {
		if (json == null)
		{
			json = new JSONObject();
		}
		
		// Zero ids and null or empty strings are skipped. For example, configId 0 writes no id
		// key, and reading that JSON back gives 0 again through optInt.
		if (model.configId != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configId);
		}
		if (model.configName != null && !model.configName.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configName);
		}
		if (model.configValue != null && !model.configValue.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configValue);
		}
		if (model.configUrl != null && !model.configUrl.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configUrl);
		}
		if (model.configExtra != null && !model.configExtra.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configExtra);
		}
		if (model.configMd5 != null && !model.configMd5.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.configMd5);
		}
		return json;
	}

	
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// A JsonModel of any other class fails this cast with ClassCastException.
		fromJson((SdkConfigInfo)jsonModel, jsonObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((SdkConfigInfo)jsonModel, jsonObject);
	}
}
