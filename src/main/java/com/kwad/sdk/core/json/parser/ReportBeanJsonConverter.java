/*
 * Converts a ReportEventData record to and from an org.json JSONObject field by field, with each
 * key produced by a StringDecoder.decode call. The JsonConverter methods parseJson and toJson only
 * cast the JsonModel and delegate to the static parseFromJson and buildToJson. Reading resets
 * every listed field, using org.json defaults for absent keys, while writing skips zero numbers
 * and null or empty strings. Together these rules let int, long and non-null string fields survive
 * a write and a read unchanged, because a skipped value comes back as the same default. The nested
 * extraInfo is handled by ReportExtraInfo and JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.data.ReportEventData;
import com.kwad.sdk.core.report.data.ReportExtraInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state: every method works only on its arguments, so one instance can serve any number
 * of records.
 */
public final class ReportBeanJsonConverter implements JsonConverter {
    /**
     * Fills reportEventData from json in place. With a null json it returns before touching the
     * record, so every field keeps its old value. Otherwise each listed field is overwritten
     * whether or not its key is present, which makes this a reset from the object rather than a
     * merge onto earlier values.
     */
    public static void parseFromJson(ReportEventData reportEventData, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or its value cannot be read as a number. It
        // coerces numeric strings, so "12" becomes 12 and "abc" becomes 0, and it truncates
        // fractions, so 3.7 becomes 3.
        reportEventData.reportType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.sceneType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.subSceneType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString yields the empty string for an absent key and otherwise the value's string
        // form, so a numeric 5 under this key is stored as "5".
        reportEventData.errorMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.errorMessage == JSONObject.NULL) {
            reportEventData.errorMessage = "";
        }
        // optLong keeps the full 64-bit range, so a value such as 5000000000, which would not fit
        // in an int, is read intact.
        reportEventData.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.retryCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.costTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.adnType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.adnName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.adnName == JSONObject.NULL) {
            reportEventData.adnName = "";
        }
        reportEventData.loadType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.requestType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.requestId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.requestId == JSONObject.NULL) {
            reportEventData.requestId = "";
        }
        reportEventData.resultCode = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.resultMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.resultMessage == JSONObject.NULL) {
            reportEventData.resultMessage = "";
        }
        // An absent count reads as 0, which buildToJson then omits, so after a write a count of 0
        // and a missing count cannot be told apart.
        reportEventData.itemCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.downloadSource = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.downloadStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.downloadInfo = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.downloadInfo == JSONObject.NULL) {
            reportEventData.downloadInfo = "";
        }
        reportEventData.packageName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.packageName == JSONObject.NULL) {
            reportEventData.packageName = "";
        }
        reportEventData.installStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.position = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.tag = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.tag == JSONObject.NULL) {
            reportEventData.tag = "";
        }
        reportEventData.extraMessage = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.extraMessage == JSONObject.NULL) {
            reportEventData.extraMessage = "";
        }
        reportEventData.playStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.playType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.playDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.duration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.totalDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.viewCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.clickCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.actionType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.actionStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fresh ReportExtraInfo replaces any earlier one on every call, so the nested object
        // never keeps values from a previous parse.
        reportEventData.extraInfo = new ReportExtraInfo();
        // optJSONObject returns null when the key is absent or holds something other than an
        // object, and that null is passed on to ReportExtraInfo.parseJson, which decides how to
        // handle it.
        reportEventData.extraInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        reportEventData.pageType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.posId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.renderType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.renderStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.cacheType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the int and long reads, optDouble yields NaN, not 0, for an absent or unreadable
        // key.
        reportEventData.ratio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.sourceName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.sourceName == JSONObject.NULL) {
            reportEventData.sourceName = "";
        }
        reportEventData.taskType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.taskStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.adxResult = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.bidType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.bidStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.checkType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        reportEventData.checkStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This read order matches the write order in buildToJson field for field, so a field added
        // to ReportEventData needs a matching entry in both methods at the same place.
        reportEventData.extraData = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (reportEventData.extraData == JSONObject.NULL) {
            reportEventData.extraData = "";
        }
    }

    // Zero numbers and null or empty strings are left out of the output.
    public static JSONObject buildToJson(ReportEventData reportEventData, JSONObject json) {
        // Writes into the caller's object when one is given and returns that same instance,
        // otherwise into a new one. Fields skipped below do not remove keys the caller's object
        // already had, so a reused object can keep an earlier record's value for a field that is
        // now zero or empty. A null reportEventData throws NullPointerException at the first field
        // read.
        if (json == null) {
            json = new JSONObject();
        }
        // Each numeric field uses this same test and treats 0 as unset: a reportType of 0 produces
        // no key, while 3 produces a key with value 3.
        if (reportEventData.reportType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.reportType);
        }
        if (reportEventData.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.status);
        }
        if (reportEventData.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.errorCode);
        }
        if (reportEventData.sceneType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.sceneType);
        }
        if (reportEventData.subSceneType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.subSceneType);
        }
        // The null check runs before equals, so a null string skips the write instead of throwing,
        // and both null and "" leave the key out.
        String errorMessage = reportEventData.errorMessage;
        if (errorMessage != null && !errorMessage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.errorMessage);
        }
        if (reportEventData.timestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.timestamp);
        }
        if (reportEventData.retryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.retryCount);
        }
        if (reportEventData.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.costTime);
        }
        if (reportEventData.adnType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.adnType);
        }
        String adnName = reportEventData.adnName;
        if (adnName != null && !adnName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.adnName);
        }
        if (reportEventData.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.loadType);
        }
        if (reportEventData.requestType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.requestType);
        }
        String requestId = reportEventData.requestId;
        if (requestId != null && !requestId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.requestId);
        }
        if (reportEventData.resultCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.resultCode);
        }
        String resultMessage = reportEventData.resultMessage;
        if (resultMessage != null && !resultMessage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.resultMessage);
        }
        if (reportEventData.itemCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.itemCount);
        }
        if (reportEventData.downloadSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.downloadSource);
        }
        if (reportEventData.downloadStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.downloadStatus);
        }
        String downloadInfo = reportEventData.downloadInfo;
        if (downloadInfo != null && !downloadInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.downloadInfo);
        }
        String packageName = reportEventData.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.packageName);
        }
        if (reportEventData.installStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.installStatus);
        }
        if (reportEventData.position != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.position);
        }
        String tag = reportEventData.tag;
        if (tag != null && !tag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.tag);
        }
        String extraMessage = reportEventData.extraMessage;
        if (extraMessage != null && !extraMessage.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.extraMessage);
        }
        if (reportEventData.playStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.playStatus);
        }
        if (reportEventData.playType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.playType);
        }
        if (reportEventData.playDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.playDuration);
        }
        if (reportEventData.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.duration);
        }
        if (reportEventData.totalDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.totalDuration);
        }
        if (reportEventData.viewCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.viewCount);
        }
        if (reportEventData.clickCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.clickCount);
        }
        if (reportEventData.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.actionType);
        }
        if (reportEventData.actionStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.actionStatus);
        }
        // This is the only field written without a guard here, so whether a null or empty
        // extraInfo produces a key is decided inside JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.extraInfo);
        if (reportEventData.pageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.pageType);
        }
        if (reportEventData.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.posId);
        }
        if (reportEventData.renderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.renderType);
        }
        if (reportEventData.renderStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.renderStatus);
        }
        if (reportEventData.cacheType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.cacheType);
        }
        // NaN compares unequal to 0.0, so a ratio that parseFromJson read from a missing key
        // passes this test and is handed to putValue. Only an exact 0.0, or -0.0, which equals
        // 0.0, is skipped.
        if (reportEventData.ratio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.ratio);
        }
        String sourceName = reportEventData.sourceName;
        if (sourceName != null && !sourceName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.sourceName);
        }
        if (reportEventData.taskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.taskType);
        }
        if (reportEventData.taskStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.taskStatus);
        }
        if (reportEventData.adxResult != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.adxResult);
        }
        if (reportEventData.bidType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.bidType);
        }
        if (reportEventData.bidStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.bidStatus);
        }
        if (reportEventData.checkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.checkType);
        }
        if (reportEventData.checkStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.checkStatus);
        }
        String extraData = reportEventData.extraData;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEventData.extraData);
        }
        // When the argument was non-null, the returned object is that same argument, so in that
        // case callers may ignore the return value.
        return json;
    }

    /**
     * Casts to ReportEventData, so passing any other JsonModel throws ClassCastException before
     * any field is read. Otherwise the effect is the same as calling parseFromJson directly.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((ReportEventData) jsonModel, json);
    }

    /**
     * Same cast rule as parseJson. Returns whatever buildToJson returns: the caller's object, or a
     * new one when json was null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildToJson((ReportEventData) jsonModel, json);
    }
}
