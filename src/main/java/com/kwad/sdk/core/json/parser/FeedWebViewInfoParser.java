/*
 * Moves three string fields, one long duration and one int type of a FeedWebViewInfo between the
 * object and a JSONObject, using keys produced by StringDecoder.decode. fromJson sets every field,
 * defaulting missing keys to "" or 0. toJson writes only non-empty strings and non-zero numbers
 * into the given or a new JSONObject, so defaults vanish on write and reappear on read.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes FeedWebViewInfo fields; toJson skips fields that hold default values. */
public final class FeedWebViewInfoParser implements JsonConverter {
    /**
     * A null json returns before touching the object; otherwise each of the five fields is
     * overwritten, even those whose keys are absent.
     */
    public static void fromJson(FeedWebViewInfo feedWebViewInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        feedWebViewInfo.event = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedWebViewInfo.event == JSONObject.NULL) {
            feedWebViewInfo.event = "";
        }
        feedWebViewInfo.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedWebViewInfo.url == JSONObject.NULL) {
            feedWebViewInfo.url = "";
        }
        feedWebViewInfo.sceneId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (feedWebViewInfo.sceneId == JSONObject.NULL) {
            feedWebViewInfo.sceneId = "";
        }
        // durationMs is read with optLong so values beyond the int range survive; a missing key or
        // non-numeric value gives 0.
        feedWebViewInfo.durationMs = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedWebViewInfo.timeType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the same json it was given, or a new one when json is null. A null url and an empty
     * url both produce no key, and either comes back as "" through fromJson.
     */
    public static JSONObject toJson(FeedWebViewInfo feedWebViewInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(feedWebViewInfo.event == null || feedWebViewInfo.event.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedWebViewInfo.event);
        }
        if (!(feedWebViewInfo.url == null || feedWebViewInfo.url.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedWebViewInfo.url);
        }
        if (!(feedWebViewInfo.sceneId == null || feedWebViewInfo.sceneId.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedWebViewInfo.sceneId);
        }
        // A durationMs of 0 is omitted, while a value of 250 is written and read back as 250.
        if (feedWebViewInfo.durationMs != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedWebViewInfo.durationMs);
        }
        if (feedWebViewInfo.timeType != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedWebViewInfo.timeType);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((FeedWebViewInfo) jsonModel, json);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((FeedWebViewInfo) jsonModel, json);
    }
}
