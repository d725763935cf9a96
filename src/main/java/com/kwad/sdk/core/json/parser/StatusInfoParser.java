/*
 * Maps the load and download status of an AdStatusInfo to and from a JSONObject under keys decoded
 * at run time: a cache flag, two times, a type and a size. The JsonConverter overrides cast the
 * model and delegate to the static fromJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StatusInfoParser implements JsonConverter {

	/**
	 * A null object leaves the model unchanged, and absent keys yield false or 0.
	 */
	public static void fromJson(AdStatusInfo model, JSONObject jsonObject) {
		if (jsonObject == null)
		{
			return;
		}

		model.loadFromCache = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.loadDataTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.downloadFinishTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.downloadType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		model.downloadSize = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Each field is written only when it differs from false or 0, the fallback fromJson uses for
	 * an absent key, so leaving it out still round-trips the value. A model with only default
	 * values returns the object with none of these keys added.
	 */
	public static JSONObject toJson(AdStatusInfo model, JSONObject jsonObject) {
		if (jsonObject == null)
		{
			jsonObject = new JSONObject();
		}
		if (model.loadFromCache)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.loadFromCache);
		}
		if (model.loadDataTime != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.loadDataTime);
		}
		if (model.downloadFinishTime != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.downloadFinishTime);
		}
		if (model.downloadType != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.downloadType);
		}
		if (model.downloadSize != 0)
		{
			JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), model.downloadSize);
		}
		return jsonObject;
	}

	/**
	 * The model must be an AdStatusInfo, or the cast throws ClassCastException.
	 */
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject)
	{
		fromJson((AdStatusInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject)
	{
		return toJson((AdStatusInfo) jsonModel, jsonObject);
	}
}
