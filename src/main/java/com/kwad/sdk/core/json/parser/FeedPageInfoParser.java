/*
 * Copies a fixed set of int, long and String fields of a FeedPageInfo between the object and a
 * flat JSONObject, one key per field, with each key produced at runtime by StringDecoder.decode.
 * fromJson fills the object from JSON. toJson writes the fields back into a caller-supplied or
 * newly created JSONObject. An omitted number reads back as 0 and an omitted string as "", so
 * skipping those values on write still round-trips. The two instance overrides let generic
 * JsonConverter callers reach the static methods by casting the JsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes FeedPageInfo fields; toJson skips fields that hold default values. */
public final class FeedPageInfoParser implements JsonConverter {
    /**
     * Assigns every listed field, not only those whose keys are present. A missing or
     * unconvertible key leaves optInt or optLong's 0, or optString's "", so parsing a JSON object
     * that carries only one of these keys resets all the other fields to 0 or empty. A null json
     * returns before any assignment, leaving the object as it was.
     */
    public static void fromJson(FeedPageInfo feedPageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt converts numeric values and numeric strings by truncation, so a stored 3.7 or
        // "3.7" reads as 3, and a missing key gives 0.
        feedPageInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.loadStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.adNum = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The duration fields are read with optLong, so values beyond the int range are kept
        // intact; a missing key gives 0L.
        feedPageInfo.loadDataDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.resourceLoadDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.materialType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString returns "" for a missing key and the string form of any other value, so a
        // stored number 5 arrives here as "5".
        feedPageInfo.materialUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedPageInfo.materialUrl == JSONObject.NULL) {
            feedPageInfo.materialUrl = "";
        }
        feedPageInfo.renderDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.renderType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.expectedRenderType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.convertDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedPageInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedPageInfo.errorMsg == JSONObject.NULL) {
            feedPageInfo.errorMsg = "";
        }
        feedPageInfo.extMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedPageInfo.extMsg == JSONObject.NULL) {
            feedPageInfo.extMsg = "";
        }
        feedPageInfo.abParams = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedPageInfo.abParams == JSONObject.NULL) {
            feedPageInfo.abParams = "";
        }
    }

    /**
     * Adds keys to the json passed in and returns that same instance, creating a new one only when
     * json is null. A field is written only when it differs from what fromJson yields for an
     * absent key: status 0 adds no key and reads back as 0, while status 2 is written and reads
     * back as 2.
     */
    public static JSONObject toJson(FeedPageInfo feedPageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (feedPageInfo.status != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.status);
        }
        if (feedPageInfo.loadStatus != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.loadStatus);
        }
        if (feedPageInfo.adNum != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.adNum);
        }
        if (feedPageInfo.type != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.type);
        }
        if (feedPageInfo.loadDataDuration != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.loadDataDuration);
        }
        if (feedPageInfo.resourceLoadDuration != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.resourceLoadDuration);
        }
        if (feedPageInfo.materialType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.materialType);
        }
        // Null and empty strings are both skipped, so a null materialUrl comes back as "" after a
        // round trip through fromJson.
        if (!(feedPageInfo.materialUrl == null || feedPageInfo.materialUrl.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.materialUrl);
        }
        if (feedPageInfo.renderDuration != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.renderDuration);
        }
        if (feedPageInfo.renderType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.renderType);
        }
        if (feedPageInfo.expectedRenderType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.expectedRenderType);
        }
        if (feedPageInfo.convertDuration != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.convertDuration);
        }
        if (feedPageInfo.errorCode != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.errorCode);
        }
        // The same null-or-empty rule applies to each of the remaining string fields.
        if (!(feedPageInfo.errorMsg == null || feedPageInfo.errorMsg.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.errorMsg);
        }
        if (!(feedPageInfo.extMsg == null || feedPageInfo.extMsg.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.extMsg);
        }
        if (!(feedPageInfo.abParams == null || feedPageInfo.abParams.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedPageInfo.abParams);
        }
        return json;
    }

    /**
     * Entry point for callers that hold only a JsonModel; passing a model of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((FeedPageInfo) jsonModel, json);
    }

    /**
     * Casts and delegates to the static fromJson, so the same null-json early return and field
     * resets apply.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((FeedPageInfo) jsonModel, json);
    }
}
