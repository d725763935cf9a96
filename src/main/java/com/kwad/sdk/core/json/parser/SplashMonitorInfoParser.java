/*
 * Copies a SplashMonitorInfo record's fields to and from an org.json JSONObject. The static
 * parseJson reads each scalar field with the opt accessors, so a missing key falls back to 0, an
 * empty string or false, and it rebuilds the four list fields from JSON arrays. The static toJson
 * writes a scalar only when it differs from that fallback, so an omitted key parses back to the
 * value it had. List fields are handed to JsonUtils.putValue with no check. Each key comes from a
 * StringDecoder.decode call at the point of use, and the two instance overrides adapt the static
 * pair to JsonConverter by casting the JsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Has no fields, so one instance can serve any number of records; all work happens in the static
 * methods, which the interface methods at the end forward to.
 */
public final class SplashMonitorInfoParser implements JsonConverter {
	/**
	 * Mutates the passed record in place and returns nothing; the record must be non-null, since
	 * every step dereferences it once a JSON object is given.
	 */
	public static void parseJson(SplashMonitorInfo splashMonitorInfo, JSONObject object) {
		// A null object leaves every field of the record exactly as it was, lists included, rather
		// than resetting them.
		if (object == null) {
			return;
		}
		
		// optInt yields 0 when the key is absent or its value cannot be read as a number, so a
		// status of 0 is indistinguishable from a missing one; toJson relies on this by skipping
		// zeros.
		splashMonitorInfo.status = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.type = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// optString yields an empty string for a missing key, and non-string JSON values such as
		// numbers come back as their text form.
		splashMonitorInfo.preloadId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.preloadId == JSONObject.NULL) {
			splashMonitorInfo.preloadId = "";
		}
		splashMonitorInfo.errorCode = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.errorMsg = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.errorMsg == JSONObject.NULL) {
			splashMonitorInfo.errorMsg = "";
		}
		splashMonitorInfo.checkStatus = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Timing fields use optLong, so a value above the int range, for example 3000000000,
		// survives intact where optInt would not.
		splashMonitorInfo.loadDataTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.beforeLoadDataTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.checkDataTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.loadAndCheckDataTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.costTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The list is replaced with a fresh one before reading, so earlier contents are dropped,
		// and an absent or non-array value leaves it empty rather than null.
		splashMonitorInfo.ids = new ArrayList<String>();
		JSONArray idsArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (idsArray != null) {
			for (int i = 0; i < idsArray.length(); ++i) {
				// Each element is cast straight to String, so the array is expected to hold only
				// strings; a number or nested object at any index throws ClassCastException and
				// stops parsing, leaving the later fields unread.
				splashMonitorInfo.ids.add((String) idsArray.opt(i));
			}
		}
		splashMonitorInfo.count = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.cacheValidTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.size = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.url == JSONObject.NULL) {
			splashMonitorInfo.url = "";
		}
		splashMonitorInfo.creativeId = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.materialType = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.totalCount = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.creativeIds = new ArrayList<String>();
		// The same local array variable is reused for each list; it is reassigned before every
		// null check, so a missing key here cannot pick up the previous array.
		idsArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (idsArray != null) {
			for (int i = 0; i < idsArray.length(); ++i) {
				splashMonitorInfo.creativeIds.add((String) idsArray.opt(i));
			}
		}
		splashMonitorInfo.preloadIds = new ArrayList<String>();
		idsArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (idsArray != null) {
			for (int i = 0; i < idsArray.length(); ++i) {
				splashMonitorInfo.preloadIds.add((String) idsArray.opt(i));
			}
		}
		splashMonitorInfo.posId = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.viewSource = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Holds Integer values, unlike the three string lists above, so its elements must be JSON
		// integers.
		splashMonitorInfo.elementTypes = new ArrayList<Integer>();
		JSONArray elementTypesArray = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (elementTypesArray != null) {
			for (int i = 0; i < elementTypesArray.length(); ++i) {
				// Direct Integer cast: an element parsed as a Long or Double, such as 5000000000
				// or 1.5, throws ClassCastException.
				splashMonitorInfo.elementTypes.add((Integer) elementTypesArray.opt(i));
			}
		}
		splashMonitorInfo.interactiveStyle = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.interactiveStyle == JSONObject.NULL) {
			splashMonitorInfo.interactiveStyle = "";
		}
		splashMonitorInfo.interactivityDefaultStyle = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.interactivityDefaultStyle == JSONObject.NULL) {
			splashMonitorInfo.interactivityDefaultStyle = "";
		}
		splashMonitorInfo.showEndTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// optBoolean yields false when the key is absent, and it also accepts the strings "true"
		// and "false".
		splashMonitorInfo.isRotateComposeTimeout = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.tkDefaultTimeout = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.soSource = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.soLoadTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.offlineSource = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.offlineLoadTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.tkFileLoadTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.tkInitTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.tkRenderTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.nativeLoadTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.isWebTimeout = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.webLoadTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.templateId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (splashMonitorInfo.templateId == JSONObject.NULL) {
			splashMonitorInfo.templateId = "";
		}
		splashMonitorInfo.templateVersionCode = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		splashMonitorInfo.tkTotalTime = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Fills the given object, or a new one when it is null, and returns it, so callers can chain
	 * several converters into one object.
	 */
	public static JSONObject toJson(SplashMonitorInfo splashMonitorInfo, JSONObject object) {
		// When a non-null object is passed, keys already in it stay put; a field at its default
		// does not remove an older value under the same key.
		if (object == null) {
			object = new JSONObject();
		}
		// Zero is skipped because parseJson turns a missing key back into 0; for example a status
		// of 3 is written as 3, while 0 writes nothing and still reads back as 0.
		if (splashMonitorInfo.status != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.status);
		}
		if (splashMonitorInfo.type != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.type);
		}
		// Strings are written only when non-null and non-empty; a null field therefore disappears
		// and comes back from parseJson as an empty string, not null.
		if (splashMonitorInfo.preloadId != null && !splashMonitorInfo.preloadId.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.preloadId);
		}
		if (splashMonitorInfo.errorCode != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.errorCode);
		}
		if (splashMonitorInfo.errorMsg != null && !splashMonitorInfo.errorMsg.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.errorMsg);
		}
		if (splashMonitorInfo.checkStatus != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.checkStatus);
		}
		if (splashMonitorInfo.loadDataTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.loadDataTime);
		}
		if (splashMonitorInfo.beforeLoadDataTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.beforeLoadDataTime);
		}
		if (splashMonitorInfo.checkDataTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.checkDataTime);
		}
		if (splashMonitorInfo.loadAndCheckDataTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.loadAndCheckDataTime);
		}
		if (splashMonitorInfo.costTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.costTime);
		}
		// List fields are passed on without a null or empty check, so what lands in the object for
		// an empty or null list depends on JsonUtils.putValue.
		JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.ids);
		if (splashMonitorInfo.count != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.count);
		}
		if (splashMonitorInfo.cacheValidTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.cacheValidTime);
		}
		if (splashMonitorInfo.size != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.size);
		}
		if (splashMonitorInfo.url != null && !splashMonitorInfo.url.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.url);
		}
		if (splashMonitorInfo.creativeId != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.creativeId);
		}
		if (splashMonitorInfo.materialType != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.materialType);
		}
		if (splashMonitorInfo.totalCount != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.totalCount);
		}
		// Written with no guard, like ids above, and read back through the same string cast, so
		// only string elements round-trip.
		JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.creativeIds);
		JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.preloadIds);
		if (splashMonitorInfo.posId != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.posId);
		}
		if (splashMonitorInfo.viewSource != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.viewSource);
		}
		// Integer elements written here read back through the Integer cast in parseJson.
		JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.elementTypes);
		if (splashMonitorInfo.interactiveStyle != null && !splashMonitorInfo.interactiveStyle.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.interactiveStyle);
		}
		if (splashMonitorInfo.interactivityDefaultStyle != null && !splashMonitorInfo.interactivityDefaultStyle.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.interactivityDefaultStyle);
		}
		if (splashMonitorInfo.showEndTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.showEndTime);
		}
		// Booleans are written only when true, matching optBoolean's false fallback for an absent
		// key.
		if (splashMonitorInfo.isRotateComposeTimeout) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.isRotateComposeTimeout);
		}
		if (splashMonitorInfo.tkDefaultTimeout != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.tkDefaultTimeout);
		}
		if (splashMonitorInfo.soSource != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.soSource);
		}
		if (splashMonitorInfo.soLoadTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.soLoadTime);
		}
		if (splashMonitorInfo.offlineSource != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.offlineSource);
		}
		if (splashMonitorInfo.offlineLoadTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.offlineLoadTime);
		}
		if (splashMonitorInfo.tkFileLoadTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.tkFileLoadTime);
		}
		if (splashMonitorInfo.tkInitTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.tkInitTime);
		}
		if (splashMonitorInfo.tkRenderTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.tkRenderTime);
		}
		if (splashMonitorInfo.nativeLoadTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.nativeLoadTime);
		}
		// Like the other flag, false is left out, so an emitted object never carries an explicit
		// false for this key.
		if (splashMonitorInfo.isWebTimeout) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.isWebTimeout);
		}
		if (splashMonitorInfo.webLoadTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.webLoadTime);
		}
		if (splashMonitorInfo.templateId != null && !splashMonitorInfo.templateId.equals("")) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.templateId);
		}
		if (splashMonitorInfo.templateVersionCode != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.templateVersionCode);
		}
		if (splashMonitorInfo.tkTotalTime != 0) {
			JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), splashMonitorInfo.tkTotalTime);
		}
		// The same instance that was passed in is returned when it was non-null, not a copy.
		return object;
	}

	/**
	 * Casts to SplashMonitorInfo, so passing any other JsonModel subtype throws ClassCastException
	 * before any field is read.
	 */
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		parseJson((SplashMonitorInfo)jsonModel, jsonObject);
	}

	/**
	 * Uses the same cast as the parse override, then returns whatever the static toJson builds or
	 * fills.
	 */
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return toJson((SplashMonitorInfo)jsonModel, jsonObject);
	}
}
