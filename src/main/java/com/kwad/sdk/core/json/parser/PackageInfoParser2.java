/*
 * Reads and writes the single packageName field of PackageInfo through a JSONObject, using a key
 * from StringDecoder.decode; the interface methods cast to PackageInfo and delegate to the static
 * pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.app.PackageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PackageInfoParser2 implements JsonConverter {

	public static void fromJson(PackageInfo packageInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		packageInfo.packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (packageInfo.packageName == JSONObject.NULL) {
			packageInfo.packageName = "";
		}
	}

	/**
	 * Writes into the given object, or into a fresh one when json is null, and returns it; a null
	 * or empty name adds no entry.
	 */
	public static JSONObject toJson(PackageInfo packageInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (packageInfo.packageName != null && !packageInfo.packageName.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.packageName);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((PackageInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((PackageInfo) model, json);
	}
}
