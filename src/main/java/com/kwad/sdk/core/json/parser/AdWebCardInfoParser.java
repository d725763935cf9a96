/*
 * Maps the end-of-play web card settings of AdWebCardInfo to and from a JSONObject. Parsing fills
 * each field from its key, and serializing writes only non-zero numbers and non-empty strings.
 * Absent keys read back as 0 or "", so omitted fields survive a round trip unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdWebCardInfoParser implements JsonConverter {

	/**
	 * A null json leaves info untouched. optLong and optInt return 0 when a key is missing or its
	 * value is not numeric.
	 */
	public static void parseFromJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo info, JSONObject json) {
		if (json == null) {
			return;
		}
		info.typeLandscape = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.typePortrait = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.cardUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (info.cardUrl == JSONObject.NULL) {
			info.cardUrl = "";
		}
		info.cardData = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (info.cardData == JSONObject.NULL) {
			info.cardData = "";
		}
		info.cardShowPlayCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.cardShowTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.cardDelayTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * The card fields are added to the given object, or to a new one when json is null, and that
	 * object is returned.
	 */
	public static JSONObject toJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A long of 0L is skipped. For example, a cardDelayTime of 0 writes nothing, and parsing
		// restores it to 0 through optLong's default.
		if (info.typeLandscape != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.typeLandscape);
		}
		if (info.typePortrait != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.typePortrait);
		}
		if ((info.cardUrl != null) && (!info.cardUrl.equals(""))) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardUrl);
		}
		if ((info.cardData != null) && (!info.cardData.equals(""))) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardData);
		}
		if (info.cardShowPlayCount != 0) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardShowPlayCount);
		}
		if (info.cardShowTime != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardShowTime);
		}
		if (info.cardDelayTime != 0L) {
			JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardDelayTime);
		}
		return json;
	}

	/**
	 * The cast requires an AdWebCardInfo; any other JsonModel makes it throw ClassCastException.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseFromJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
	}
}
