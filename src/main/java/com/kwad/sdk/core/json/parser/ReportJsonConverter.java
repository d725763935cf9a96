/*
 * Converts a ReportEntity to and from an org.json JSONObject field by field, with every key string
 * produced at run time by StringDecoder.decode. fromJson reads the fields in turn with the opt*
 * getters, so a missing or mistyped key gives a default instead of throwing, and it builds fresh
 * nested URLPackage and ReportCountInfo objects that parse their own sub-objects. toJson writes
 * the same fields into a given or new JSONObject and leaves out most zero, false and empty values,
 * which fromJson then reads back as those same defaults. The two JsonConverter methods at the end
 * cast the generic JsonModel and pass it on to these static methods.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportEntity;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Holds no state of its own. All work happens in the two static methods, which read or write only
 * the entity and JSONObject passed to them.
 */
public final class ReportJsonConverter
    implements com.kwad.sdk.core.JsonConverter {
  /**
   * Overwrites the entity's fields in place and returns nothing, so callers see the result through
   * the entity they passed. A key absent from the JSON still overwrites its field with the
   * getter's default, so this resets rather than merges: an entity holding posId 42, parsed from
   * JSON without that key, ends with posId 0.
   */
  public static void fromJson(ReportEntity reportEntity, JSONObject jsonObject) {
    // A null object returns before any assignment, so the entity keeps all its previous values
    // rather than receiving defaults.
    if (jsonObject == null) {
      return;
    }
    // optLong yields 0 when the key is absent or its value cannot be read as a number. Numeric
    // values are coerced, so a JSON 12.9 gives 12 and the string "1500" gives 1500.
    reportEntity.timestamp =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optString gives an empty string for a missing key and the string form of a non-string value,
    // so a JSON 42 is stored as "42".
    reportEntity.sessionId =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.sessionId == JSONObject.NULL) {
      reportEntity.sessionId = "";
    }
    reportEntity.startTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.pageStartTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.pageEndTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.requestId =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.requestId == JSONObject.NULL) {
      reportEntity.requestId = "";
    }
    // Read as a long like the timestamps above it, so an absent key leaves 0, the same value
    // toJson treats as "not set".
    reportEntity.llsid =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optJSONObject returns null when the key is missing or holds something other than an object,
    // such as an array or string, so extraJson and extraInfo may be null after parsing.
    reportEntity.extraJson =
        jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.extraInfo =
        jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.posId =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optInt converts the number as a Java int cast would: 3.7 reads as 3, and a value past int
    // range wraps, so 4294967297 reads as 1.
    reportEntity.contentType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.realShowType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // photoId, position and sliderPosition use optLong, so values beyond int range are kept whole,
    // unlike the optInt fields.
    reportEntity.photoId =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.position =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.sliderPosition =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.playDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.watchDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.stayDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.blockDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.loadDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.firstFrameDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.renderDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.initDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Unlike the plain optInt reads, this one passes its own fallback: a decoded string parsed as
    // a decimal int by the Integer constructor. That parse runs on every call, whether or not the
    // key is present, and the fallback is used only when the key is missing or not numeric.
    reportEntity.contentSourceType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    // Plain optInt again, so a missing sourceIndex falls back to 0, not to a decoded value.
    reportEntity.sourceIndex =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.entryPageSource =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.entryPageSource == JSONObject.NULL) {
      reportEntity.entryPageSource = "";
    }
    // A new URLPackage replaces any earlier one before parsing, so the old instance is dropped
    // rather than re-parsed. It receives whatever optJSONObject returns, which is null when the
    // key is absent, and its own parseJson decides what that means.
    reportEntity.urlPackage = new URLPackage();
    reportEntity.urlPackage.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    // Same pattern under a separate key, giving an instance independent of urlPackage even when
    // both sub-objects hold equal content.
    reportEntity.refererUrlPackage = new URLPackage();
    reportEntity.refererUrlPackage.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    reportEntity.groupId =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.pageUrl =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.pageUrl == JSONObject.NULL) {
      reportEntity.pageUrl = "";
    }
    // optJSONArray returns null when the key is missing or holds a non-array, so imageList and
    // videoList may be null.
    reportEntity.imageList =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.videoList =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The count info is rebuilt the same way as the URL packages: a fresh ReportCountInfo parses
    // the sub-object, or whatever optJSONObject gives when that key is absent.
    reportEntity.countInfo = new ReportEntity.ReportCountInfo();
    reportEntity.countInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    // Counts are ints, so the truncation and wrap-around shown for contentType apply here too.
    reportEntity.clickCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.showCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Uses the same kind of decoded int fallback as contentSourceType, applied only when the key
    // is missing or not numeric.
    reportEntity.playState =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    reportEntity.dataType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Decoded int fallback again, parsed on every call like the others.
    reportEntity.pageState =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    reportEntity.sourceDetail =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.sourceDetail == JSONObject.NULL) {
      reportEntity.sourceDetail = "";
    }
    reportEntity.errorMsg =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.errorMsg == JSONObject.NULL) {
      reportEntity.errorMsg = "";
    }
    // errorCode also takes a decoded fallback, so a missing code does not have to read as 0.
    reportEntity.errorCode =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    reportEntity.creativeId =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.creativeInfo =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.creativeInfo == JSONObject.NULL) {
      reportEntity.creativeInfo = "";
    }
    // Another optJSONObject read, so extraObject is null when the key is absent or not an object.
    reportEntity.extraObject =
        jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.extraArray =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.downloadDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // pageType takes a decoded int fallback, like playState and pageState.
    reportEntity.pageType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    reportEntity.commentCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.likeCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.shareCount =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // tagList may be null for the same reasons as imageList.
    reportEntity.tagList =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optBoolean gives false when the key is missing, and also accepts the strings "true" and
    // "false" in any letter case.
    reportEntity.enabled =
        jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.resultReason =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.resultReason == JSONObject.NULL) {
      reportEntity.resultReason = "";
    }
    // resultCode is the last field read with a decoded fallback. Its partner resultReason above is
    // a plain string.
    reportEntity.resultCode =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    // The time fields that follow are longs read with optLong, each defaulting to 0 when absent.
    reportEntity.clickTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adShowTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adShowType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adSource =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.adSource == JSONObject.NULL) {
      reportEntity.adSource = "";
    }
    reportEntity.adLoadTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adRenderTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adImpressionTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adCloseTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.ticket =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.ticket == JSONObject.NULL) {
      reportEntity.ticket = "";
    }
    reportEntity.token =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.token == JSONObject.NULL) {
      reportEntity.token = "";
    }
    reportEntity.exposureTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.closeTime =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // positionIndex is an int, unlike the long position read earlier, so large values wrap as in
    // the contentType example.
    reportEntity.positionIndex =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // eventList and eventArray are separate keys and fields, and each may be null after parsing.
    reportEntity.eventList =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.sessionDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.eventArray =
        jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.sceneName =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.sceneName == JSONObject.NULL) {
      reportEntity.sceneName = "";
    }
    reportEntity.sceneType =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.sceneType == JSONObject.NULL) {
      reportEntity.sceneType = "";
    }
    reportEntity.packageName =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.packageName == JSONObject.NULL) {
      reportEntity.packageName = "";
    }
    reportEntity.appVersion =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.appVersion == JSONObject.NULL) {
      reportEntity.appVersion = "";
    }
    reportEntity.osVersion =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.osVersion == JSONObject.NULL) {
      reportEntity.osVersion = "";
    }
    // networkType is a plain int with a 0 default. toJson omits it when 0, so an unset type
    // round-trips as 0.
    reportEntity.networkType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.deviceModel =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.deviceModel == JSONObject.NULL) {
      reportEntity.deviceModel = "";
    }
    reportEntity.deviceBrand =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.deviceBrand == JSONObject.NULL) {
      reportEntity.deviceBrand = "";
    }
    reportEntity.trace =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.trace == JSONObject.NULL) {
      reportEntity.trace = "";
    }
    // pageNumber and totalPages are read independently; nothing here checks one against the other.
    reportEntity.pageNumber =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.totalPages =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.sdkVersion =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.sdkVersion == JSONObject.NULL) {
      reportEntity.sdkVersion = "";
    }
    reportEntity.userId =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.userId == JSONObject.NULL) {
      reportEntity.userId = "";
    }
    // userType defaults to 0 when absent, like the other plain optInt fields.
    reportEntity.userType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The ad durations are longs with a 0 default, matching the nonzero checks in toJson.
    reportEntity.adTimestamp =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.adVideoDuration =
        jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reportEntity.tabName =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (reportEntity.tabName == JSONObject.NULL) {
      reportEntity.tabName = "";
    }
    reportEntity.tabId =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The last field read. The method has no return value, and the entity is complete once this
    // assignment finishes.
    if (reportEntity.tabId == JSONObject.NULL)
      reportEntity.tabId = "";
  }

  /**
   * Serialises the entity into jsonObject, or into a new JSONObject when that is null, and returns
   * the object it filled. A caller-supplied object is filled in place rather than copied.
   */
  public static JSONObject toJson(ReportEntity reportEntity, JSONObject jsonObject) {
    JSONObject jSONObject;
    // Null means start from an empty object. In both branches, the reference chosen here is the
    // one returned at the end.
    if (jsonObject == null) {
      jSONObject = new JSONObject();
    } else {
      jSONObject = jsonObject;
    }
    // Zero numbers, false flags and empty strings are mostly left out.
    if (reportEntity.timestamp != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.timestamp);
    // Strings are written only when non-null and non-empty. A null sessionId is omitted here and
    // comes back from fromJson as "", so a round trip turns null into an empty string.
    if (reportEntity.sessionId != null && !reportEntity.sessionId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sessionId);
    // Numbers are tested with != 0, so negative values are written and only exact zero is skipped.
    // A startTime of 0 is omitted and optLong restores 0 on read.
    if (reportEntity.startTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.startTime);
    if (reportEntity.pageStartTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageStartTime);
    if (reportEntity.pageEndTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageEndTime);
    if (reportEntity.requestId != null && !reportEntity.requestId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.requestId);
    if (reportEntity.llsid != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.llsid);
    // Written without any guard, even when extraJson is null. What is stored in that case is
    // decided by JsonUtils.putValue.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.extraJson);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.extraInfo);
    // Positive and negative posId values are both written; only 0 is skipped.
    if (reportEntity.posId != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.posId);
    if (reportEntity.contentType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.contentType);
    if (reportEntity.realShowType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.realShowType);
    if (reportEntity.photoId != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.photoId);
    if (reportEntity.position != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.position);
    if (reportEntity.sliderPosition != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sliderPosition);
    if (reportEntity.playDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.playDuration);
    if (reportEntity.watchDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.watchDuration);
    if (reportEntity.stayDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.stayDuration);
    if (reportEntity.blockDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.blockDuration);
    if (reportEntity.loadDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.loadDuration);
    if (reportEntity.firstFrameDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.firstFrameDuration);
    if (reportEntity.renderDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.renderDuration);
    if (reportEntity.initDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.initDuration);
    // Written even when zero. This matches fromJson, which reads this key with a decoded fallback,
    // so a stored zero reads back as zero rather than falling to that fallback.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.contentSourceType);
    if (reportEntity.sourceIndex != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sourceIndex);
    if (reportEntity.entryPageSource != null && !reportEntity.entryPageSource.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.entryPageSource);
    // Nested models go through putModel rather than putValue, which leaves their serialisation to
    // JsonUtils and the model. They are written without a null check.
    JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.urlPackage);
    JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.refererUrlPackage);
    if (reportEntity.groupId != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.groupId);
    if (reportEntity.pageUrl != null && !reportEntity.pageUrl.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageUrl);
    // The image and video arrays are written unconditionally, so a null or empty list is handed to
    // putValue as it stands.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.imageList);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.videoList);
    // countInfo is written unconditionally through putModel, like the two URL packages.
    JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.countInfo);
    if (reportEntity.clickCount != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.clickCount);
    if (reportEntity.showCount != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.showCount);
    // playState is unconditional for the same reason as contentSourceType: fromJson reads it with
    // a non-zero-default fallback.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.playState);
    if (reportEntity.dataType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.dataType);
    // pageState is also written even at zero, pairing with its decoded fallback on read.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageState);
    if (reportEntity.sourceDetail != null && !reportEntity.sourceDetail.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sourceDetail);
    if (reportEntity.errorMsg != null && !reportEntity.errorMsg.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.errorMsg);
    // errorCode is always written, so an entity whose code is 0 still produces the key.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.errorCode);
    if (reportEntity.creativeId != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.creativeId);
    if (reportEntity.creativeInfo != null && !reportEntity.creativeInfo.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.creativeInfo);
    // extraObject and extraArray are written unguarded, like extraJson.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.extraObject);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.extraArray);
    if (reportEntity.downloadDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.downloadDuration);
    // pageType is unconditional, pairing with its decoded fallback in fromJson.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageType);
    if (reportEntity.commentCount != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.commentCount);
    if (reportEntity.likeCount != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.likeCount);
    if (reportEntity.shareCount != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.shareCount);
    // tagList is written unguarded, like the other arrays.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.tagList);
    // The flag is written only when true. A false value is omitted, and optBoolean restores false
    // on read.
    if (reportEntity.enabled)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.enabled);
    if (reportEntity.resultReason != null && !reportEntity.resultReason.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.resultReason);
    // resultCode is always written, while resultReason just above is skipped when empty.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.resultCode);
    // The ad timing longs below each follow the skip-zero rule, so only nonzero timestamps reach
    // the output.
    if (reportEntity.clickTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.clickTime);
    if (reportEntity.adShowTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adShowTime);
    if (reportEntity.adShowType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adShowType);
    if (reportEntity.adSource != null && !reportEntity.adSource.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adSource);
    if (reportEntity.adLoadTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adLoadTime);
    if (reportEntity.adRenderTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adRenderTime);
    if (reportEntity.adImpressionTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adImpressionTime);
    if (reportEntity.adCloseTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adCloseTime);
    // Empty ticket and token values are omitted and read back as "".
    if (reportEntity.ticket != null && !reportEntity.ticket.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.ticket);
    if (reportEntity.token != null && !reportEntity.token.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.token);
    if (reportEntity.exposureTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.exposureTime);
    if (reportEntity.closeTime != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.closeTime);
    if (reportEntity.positionIndex != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.positionIndex);
    // eventList is written unguarded, while sessionDuration below is skipped at 0.
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.eventList);
    if (reportEntity.sessionDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sessionDuration);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.eventArray);
    if (reportEntity.sceneName != null && !reportEntity.sceneName.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sceneName);
    if (reportEntity.sceneType != null && !reportEntity.sceneType.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sceneType);
    if (reportEntity.packageName != null && !reportEntity.packageName.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.packageName);
    if (reportEntity.appVersion != null && !reportEntity.appVersion.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.appVersion);
    if (reportEntity.osVersion != null && !reportEntity.osVersion.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.osVersion);
    // networkType 0 is omitted and restored as 0 by optInt.
    if (reportEntity.networkType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.networkType);
    if (reportEntity.deviceModel != null && !reportEntity.deviceModel.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.deviceModel);
    if (reportEntity.deviceBrand != null && !reportEntity.deviceBrand.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.deviceBrand);
    if (reportEntity.trace != null && !reportEntity.trace.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.trace);
    // pageNumber and totalPages are each skipped independently when 0, so a page number can appear
    // without a total.
    if (reportEntity.pageNumber != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.pageNumber);
    if (reportEntity.totalPages != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.totalPages);
    if (reportEntity.sdkVersion != null && !reportEntity.sdkVersion.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.sdkVersion);
    if (reportEntity.userId != null && !reportEntity.userId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.userId);
    // userType follows the skip-zero rule.
    if (reportEntity.userType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.userType);
    // The three ad durations are skipped at 0 and restored as 0 on read.
    if (reportEntity.adTimestamp != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adTimestamp);
    if (reportEntity.adDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adDuration);
    if (reportEntity.adVideoDuration != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.adVideoDuration);
    if (reportEntity.tabName != null && !reportEntity.tabName.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.tabName);
    // The last string field. tabId and tabName are checked separately, so either one may be
    // present alone.
    if (reportEntity.tabId != null && !reportEntity.tabId.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), reportEntity.tabId);
    // Returns the object that was filled: the caller's own instance, or the new one created at the
    // start.
    return jSONObject;
  }

  /**
   * The cast throws ClassCastException for any JsonModel that is not a ReportEntity, before any
   * field is read.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    fromJson((ReportEntity) model, jsonObject);
  }

  /**
   * The cast makes overload resolution choose the static toJson(ReportEntity, JSONObject), so this
   * delegates and is not a recursive call to itself.
   */
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return toJson((ReportEntity) model, jsonObject);
  }
}
