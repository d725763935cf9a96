/*
 * Converts a RewardMonitorInfo to and from an org.json JSONObject, one field at a time, with each
 * key returned by StringDecoder.decode. The parse method fills the object from JSON and the build
 * method writes it back. The JsonConverter methods parseJson and toJson only cast the generic
 * JsonModel and hand it to these two methods. Build leaves out numeric fields equal to 0 and
 * strings that are null or empty. Parse gives an absent key the same value (0 from optInt/optLong,
 * an empty string from optString), so such values survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Has no fields, so one instance can convert any number of objects and holds nothing between
 * calls.
 */
public final class RewardMonitorInfoJson implements JsonConverter {

    /**
     * Overwrites every listed field of rewardMonitorInfo from json. A key that is absent or of the
     * wrong type yields 0 for numbers and an empty string for text, so the field's earlier value
     * is lost rather than kept. Throws NullPointerException when rewardMonitorInfo is null and
     * json is not.
     */
    public static void parseRewardMonitorInfo(RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        // A null json returns at once and leaves every field untouched, whereas a present but
        // empty object resets them all to 0 or an empty string.
        if (null == json) {
            return;
        }
        // Int and long fields go through optInt and optLong, so a numeric string such as "12" is
        // coerced to 12 and a non-numeric value falls back to 0 instead of throwing.
        rewardMonitorInfo.loadType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.loadStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.adCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.loadDataDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.downloadDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.totalDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.downloadType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.downloadSize = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardMonitorInfo.errorMsg == JSONObject.NULL) {
            rewardMonitorInfo.errorMsg = "";
        }
        rewardMonitorInfo.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rewardMonitorInfo.videoUrl == JSONObject.NULL) {
            rewardMonitorInfo.videoUrl = "";
        }
        rewardMonitorInfo.videoDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.dataLoadInterval = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.dataDownloadInterval = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.renderDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.currentDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.pageStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.rewardType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.taskType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.taskStep = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rewardMonitorInfo.posId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Writes the fields into json and returns that same object, or a new one when json is null.
     * Keys are only added, never removed: if the passed object already holds a key whose field is
     * now 0 or empty, the old value stays in the output. Throws NullPointerException when
     * rewardMonitorInfo is null.
     */
    public static JSONObject buildRewardMonitorJson(
            RewardMonitorInfo rewardMonitorInfo, JSONObject json) {
        if (null == json) {
            json = new JSONObject();
        }
        // Zero counts as unset. A loadType of 0 writes no key, and parsing the result gives 0 back
        // through optInt's default, so the round trip is unchanged; the same holds for every
        // numeric field below.
        if (rewardMonitorInfo.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.loadType);
        }
        if (rewardMonitorInfo.loadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.loadStatus);
        }
        if (rewardMonitorInfo.adCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.adCount);
        }
        if (rewardMonitorInfo.loadDataDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.loadDataDuration);
        }
        if (rewardMonitorInfo.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.downloadDuration);
        }
        if (rewardMonitorInfo.totalDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.totalDuration);
        }
        if (rewardMonitorInfo.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.downloadType);
        }
        if (rewardMonitorInfo.downloadSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.downloadSize);
        }
        if (rewardMonitorInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.errorCode);
        }
        // Strings are skipped when null or empty, and both read back as an empty string, so a null
        // errorMsg becomes an empty string after a round trip; videoUrl behaves the same way.
        if (null != rewardMonitorInfo.errorMsg
                && !rewardMonitorInfo.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.errorMsg);
        }
        if (rewardMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.creativeId);
        }
        if (null != rewardMonitorInfo.videoUrl
                && !rewardMonitorInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.videoUrl);
        }
        if (rewardMonitorInfo.videoDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.videoDuration);
        }
        if (rewardMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.dataLoadInterval);
        }
        if (rewardMonitorInfo.dataDownloadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.dataDownloadInterval);
        }
        if (rewardMonitorInfo.renderDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.renderDuration);
        }
        if (rewardMonitorInfo.currentDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.currentDuration);
        }
        if (rewardMonitorInfo.pageStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.pageStatus);
        }
        if (rewardMonitorInfo.rewardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.rewardType);
        }
        if (rewardMonitorInfo.taskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.taskType);
        }
        if (rewardMonitorInfo.taskStep != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.taskStep);
        }
        if (rewardMonitorInfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rewardMonitorInfo.posId);
        }
        return json;
    }

    /**
     * Casts to RewardMonitorInfo, so passing any other JsonModel subtype throws ClassCastException
     * before anything is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel1, JSONObject jsonObject) {
        parseRewardMonitorInfo((RewardMonitorInfo) jsonModel1, jsonObject);
    }
    /**
     * Uses the same cast as parseJson and returns the result of buildRewardMonitorJson, which is
     * never null because a null jsonObject is replaced by a new one.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel1, JSONObject jsonObject) {
        return buildRewardMonitorJson((RewardMonitorInfo) jsonModel1, jsonObject);
    }

}
