/*
 * Converts between AdInfo and its JSON form in both directions. fromJson gives each nested section
 * of an AdInfo a new object, which parses its own sub-object. It rebuilds the track list from an
 * array and reads scalar fields with org.json's opt getters. toJson writes the same sections back
 * through JsonUtils and leaves out scalars that are zero or empty. The two instance methods cast
 * the model and forward to this static pair, which lets the JsonConverter interface reach it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

// JSON keys are obtained from StringDecoder at runtime.
public final class AdInfoConverter
  implements JsonConverter
{
  /**
   * Fills info in place. A null object leaves every field of info untouched. A non-null object
   * replaces every section below, even one whose key is absent.
   */
  public static void fromJson(AdInfo info, JSONObject object)
  {
    if (object == null) {
      return;
    }
    // Each section gets a new instance before parsing, so data from an earlier call on the same
    // info is discarded rather than merged. The argument passed in is null when the key is missing
    // or holds something other than an object.
    info.adBaseInfo = new AdInfo.AdBaseInfo();
    info.adBaseInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.advertiserInfo = new AdInfo.AdvertiserInfo();
    info.advertiserInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adConversionInfo = new AdInfo.AdConversionInfo();
    info.adConversionInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adMaterialInfo = new AdInfo.AdMaterialInfo();
    info.adMaterialInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    // The list is recreated on each call and stays empty when the array key is absent.
    info.adTrackInfoList = new ArrayList();
    JSONArray array = object.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (array != null) {
      int i = 0;
      // One AdTrackInfo is added per array slot, so a three-element array yields three entries. A
      // slot that is not an object still adds an entry, parsed from null.
      while (i < array.length())
      {
        AdInfo.AdTrackInfo trackInfo = new AdInfo.AdTrackInfo();
        trackInfo.parseJson(array.optJSONObject(i));
        info.adTrackInfoList.add(trackInfo);
        i += 1;
      }
    }
    info.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
    info.downloadSafeInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.unDownloadConf = new AdInfo.UnDownloadConf();
    info.unDownloadConf.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    // optInt and optLong return 0 when the key is missing or not numeric. This matches the zero
    // values toJson leaves out, so an omitted scalar reads back as the same 0.
    info.status = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    info.progress = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    info.soFarBytes = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    info.totalBytes = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optString returns an empty string for a missing key, which toJson in turn treats as nothing
    // to write.
    info.downloadFilePath = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (info.downloadFilePath == JSONObject.NULL) {
      info.downloadFilePath = "";
    }
    info.downloadId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (info.downloadId == JSONObject.NULL) {
      info.downloadId = "";
    }
    info.adPreloadInfo = new AdInfo.AdPreloadInfo();
    info.adPreloadInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adSplashInfo = new AdInfo.AdSplashInfo();
    info.adSplashInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adStyleInfo = new AdStyleInfo();
    info.adStyleInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adStyleInfo2 = new AdStyleInfo();
    info.adStyleInfo2.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adAggregateInfo = new AdInfo.AdAggregateInfo();
    info.adAggregateInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adRewardInfo = new AdInfo.AdRewardInfo();
    info.adRewardInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.serverExt = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (info.serverExt == JSONObject.NULL) {
      info.serverExt = "";
    }
    info.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
    info.adStyleConfInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
    info.fullScreenVideoInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adFeedInfo = new AdInfo.AdFeedInfo();
    info.adFeedInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
    info.adInsertScreenInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.adProductInfo = new AdProductInfo();
    info.adProductInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.ocpcActionType = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    info.adMatrixInfo = new AdMatrixInfo();
    info.adMatrixInfo.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    info.trace = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (info.trace == JSONObject.NULL) {
      info.trace = "";
    }
  }
  
  /**
   * Writes into object, or into a new JSONObject when object is null, and returns whichever was
   * used. A caller-supplied object is therefore modified and handed back as the same instance.
   */
  public static JSONObject toJson(AdInfo info, JSONObject object)
  {
    JSONObject result = object;
    if (object == null) {
      result = new JSONObject();
    }
    // Nested sections and the track list go to JsonUtils with no null check here, so how a null
    // section is written depends on JsonUtils.
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adBaseInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.advertiserInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adConversionInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adMaterialInfo);
    JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adTrackInfoList);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadSafeInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.unDownloadConf);
    // Scalars equal to 0 are skipped, so a zero status, progress, byte count or action type never
    // appears in the output; fromJson reads them back as 0.
    if (info.status != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.status);
    }
    if (info.progress != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.progress);
    }
    if (info.soFarBytes != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.soFarBytes);
    }
    if (info.totalBytes != 0L) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.totalBytes);
    }
    // Strings are written only when non-null and non-empty, so a null field reads back as an empty
    // string rather than null.
    if ((info.downloadFilePath != null) && (!info.downloadFilePath.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadFilePath);
    }
    if ((info.downloadId != null) && (!info.downloadId.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadId);
    }
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adPreloadInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adSplashInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adStyleInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adStyleInfo2);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adAggregateInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adRewardInfo);
    if ((info.serverExt != null) && (!info.serverExt.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.serverExt);
    }
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adStyleConfInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.fullScreenVideoInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adFeedInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adInsertScreenInfo);
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adProductInfo);
    if (info.ocpcActionType != 0) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.ocpcActionType);
    }
    JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adMatrixInfo);
    if ((info.trace != null) && (!info.trace.equals(""))) {
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.trace);
    }
    return result;
  }
  
  /**
   * Adapter for JsonConverter; a model that is not an AdInfo makes the cast throw
   * ClassCastException.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject object)
  {
    fromJson((AdInfo)model, object);
  }
  
  /**
   * Same cast as parseJson, then the static toJson decides between the given object and a new one.
   */
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object)
  {
    return toJson((AdInfo)model, object);
  }
}
