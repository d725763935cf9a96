/*
 * Serializes the type code and enabled flag of a WebViewInfo to and from a JSONObject, under keys
 * from StringDecoder.decode. The JsonConverter overrides delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewInfoParser implements JsonConverter {

	public static void fromJson(WebViewInfo webViewInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		// An absent key gives type 0 and enabled false.
		webViewInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		webViewInfo.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	public static JSONObject toJson(WebViewInfo webViewInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Defaults are skipped: type 0 with enabled false yields an empty object, and type 2 with
		// enabled true yields two entries.
		if (webViewInfo.type != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewInfo.type);
		}
		if (webViewInfo.enabled) {
			com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), webViewInfo.enabled);
		}
		return json;
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		fromJson((WebViewInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((WebViewInfo) model, json);
	}
}
