/*
 * Converts an IntTripleInfo model, which holds three int counters, to and from JSON, each counter
 * under its own run-time decoded key. It is the converter registered for IntTripleInfo in
 * HolderRegistry2; the interface methods cast and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.model.IntTripleInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class IntTripleInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel object, JSONObject jSONObject) {
		parseCounters((IntTripleInfo) object, jSONObject);
	}

	/**
	 * Does nothing on a null object. Any counter whose key is absent or not numeric becomes 0, so
	 * a partial object resets the missing counters rather than keeping their old values.
	 */
	public static void parseCounters(IntTripleInfo info, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		info.countFirst = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.countSecond = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		info.countThird = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return buildCounters((IntTripleInfo) jsonModel, jSONObject);
	}

	/**
	 * Each counter is written only when nonzero. Example: counters 3, 0, 7 produce an object with
	 * two keys, and parsing that object restores 3, 0, 7 because the absent key reads back as 0.
	 */
	public static JSONObject buildCounters(IntTripleInfo info, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (info.countFirst != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.countFirst);
		}
		if (info.countSecond != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.countSecond);
		}
		if (info.countThird != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), info.countThird);
		}
		return jSONObject;
	}
}
