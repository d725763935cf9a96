/*
 * Converts the four corner values of a KSAdJSCornerModel, nested in
 * WebCardVideoPositionHandler.VideoPosition, to and from JSON as doubles under run-time decoded
 * keys. The interface methods cast the generic model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class KSAdJSCornerModelParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel object, JSONObject jSONObject) {
		parseCorners((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) object, jSONObject);
	}

	/**
	 * Does nothing on a null object. optDouble returns NaN, not 0, for a missing or non-numeric
	 * key, so an absent corner becomes NaN in the model. Because NaN != 0.0 is true, buildCorners
	 * will then pass that NaN to putValue.
	 */
	public static void parseCorners(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		kSAdJSCornerModel.topLeft = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
		kSAdJSCornerModel.topRight = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
		kSAdJSCornerModel.bottomRight = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
		kSAdJSCornerModel.bottomLeft = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return buildCorners((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) jsonModel, jSONObject);
	}

	/**
	 * Writes into the given object, or a new one when it is null, and returns whichever was used.
	 */
	public static JSONObject buildCorners(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel kSAdJSCornerModel, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// The test is an exact comparison. A value such as 0.5 is written, and -0.0 is skipped
		// because -0.0 != 0.0 is false, so a negative zero reads back as 0.0.
		if (kSAdJSCornerModel.topLeft != 0.0D) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					kSAdJSCornerModel.topLeft);
		}
		if (kSAdJSCornerModel.topRight != 0.0D) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					kSAdJSCornerModel.topRight);
		}
		if (kSAdJSCornerModel.bottomRight != 0.0D) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					kSAdJSCornerModel.bottomRight);
		}
		if (kSAdJSCornerModel.bottomLeft != 0.0D) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
					kSAdJSCornerModel.bottomLeft);
		}
		return jSONObject;
	}
}
