/*
 * Converts an SdkVersionInfo's numeric version code and two version strings to and from a
 * JSONObject, using StringDecoder.decode for each key. The interface overrides cast the model and
 * delegate to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.SdkVersionInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SdkVersionInfoJsonParser implements JsonConverter {
	
	public static void fromJson(SdkVersionInfo model, JSONObject json) {
		if (json == null)
		{
			return;
		}
		
		// Missing keys become 0 or an empty string, overwriting whatever the model held.
		model.versionCode = json.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));
		model.sdkVersion = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.sdkVersion == JSONObject.NULL)
		{
			model.sdkVersion = "";
		}
		model.versionName = json.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
		if(model.versionName == JSONObject.NULL)
		{
			model.versionName = "";
		}
	}

	/**
	 * Returns the passed JSONObject after adding fields, or a fresh one when given null.
	 */
	public static JSONObject toJson(SdkVersionInfo model, JSONObject json) {
		if (json == null)
		{
			json = new JSONObject();
		}
		
		// A versionCode of 0 or a null or empty string is not written. fromJson then restores
		// those as 0 and an empty string, so a null string comes back as an empty one.
		if (model.versionCode != 0)
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.versionCode);
		}
		if (model.sdkVersion != null && !model.sdkVersion.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.sdkVersion);
		}
		if (model.versionName != null && !model.versionName.equals(""))
		{
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{},new byte[]{}), model.versionName);
		}
		return json;
	}

	
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		fromJson((SdkVersionInfo)jsonModel, jsonObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((SdkVersionInfo)jsonModel, jsonObject);
	}
}
