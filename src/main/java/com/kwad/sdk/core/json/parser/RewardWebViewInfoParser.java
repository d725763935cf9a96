/*
 * Converts a RewardWebViewInfo record to and from JSON: the strings event, url, source, sceneId
 * and pageType, the ints status and timeType, and the long durationMs. The interface methods cast
 * and pass the work to the static fillFromJson and toJson. Writing skips every field that holds
 * its default, meaning null or empty strings and zero numbers, so the output carries only fields
 * that were set. Parsing reads omitted numbers back as zero and omitted strings as empty. A round
 * trip therefore keeps all values, except that null strings come back empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RewardWebViewInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Throws ClassCastException if the model passed in is not a RewardWebViewInfo.
        fillFromJson((RewardWebViewInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((RewardWebViewInfo) jsonModel, jSONObject);
    }

    public static void fillFromJson(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        // A null object leaves every field as it was.
        if (jSONObject == null) {
            return;
        }
        rewardWebViewInfo.event = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebViewInfo.event == JSONObject.NULL) {
            rewardWebViewInfo.event = "";
        }
        // optInt with no fallback gives 0 for a missing or non-numeric value, which matches the
        // zero that toJson leaves out.
        rewardWebViewInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        rewardWebViewInfo.url = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebViewInfo.url == JSONObject.NULL) {
            rewardWebViewInfo.url = "";
        }
        rewardWebViewInfo.source = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebViewInfo.source == JSONObject.NULL) {
            rewardWebViewInfo.source = "";
        }
        rewardWebViewInfo.sceneId = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebViewInfo.sceneId == JSONObject.NULL) {
            rewardWebViewInfo.sceneId = "";
        }
        rewardWebViewInfo.pageType = jSONObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (rewardWebViewInfo.pageType == JSONObject.NULL) {
            rewardWebViewInfo.pageType = "";
        }
        // optLong keeps durations beyond int range. For example, 3000000000 ms parses intact, and
        // a missing key gives 0.
        rewardWebViewInfo.durationMs = jSONObject.optLong(StringDecoder.decode(new byte[0], new byte[0]));
        rewardWebViewInfo.timeType = jSONObject.optInt(StringDecoder.decode(new byte[0], new byte[0]));
    }

    public static JSONObject toJson(RewardWebViewInfo rewardWebViewInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each string field is written only when non-empty, so a blank event produces no key at
        // all.
        if (!(rewardWebViewInfo.event == null || rewardWebViewInfo.event.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.event);
        }
        // A zero status is skipped, and parsing reads the absent key back as 0, so no information
        // is lost.
        if (rewardWebViewInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.status);
        }
        if (!(rewardWebViewInfo.url == null || rewardWebViewInfo.url.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.url);
        }
        if (!(rewardWebViewInfo.source == null || rewardWebViewInfo.source.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.source);
        }
        if (!(rewardWebViewInfo.sceneId == null || rewardWebViewInfo.sceneId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.sceneId);
        }
        if (!(rewardWebViewInfo.pageType == null || rewardWebViewInfo.pageType.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.pageType);
        }
        // A duration of 1500 ms is written, while 0 is omitted and restored as 0 by optLong.
        if (rewardWebViewInfo.durationMs != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.durationMs);
        }
        if (rewardWebViewInfo.timeType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[0], new byte[0]), rewardWebViewInfo.timeType);
        }
        return jSONObject;
    }
}
