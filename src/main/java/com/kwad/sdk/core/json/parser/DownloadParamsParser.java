/*
 * Converts a DownloadParams object to and from a JSONObject one field at a time, computing each
 * JSON key with StringDecoder.decode at the point of use. fromJson overwrites the target's fields
 * from the JSON. A missing key falls back to the org.json opt default: "" for strings, 0 for
 * numbers, false for booleans. toJson writes only the fields that differ from those defaults, so
 * an omitted key reads back as the same value. The two instance methods satisfy JsonConverter by
 * casting the generic JsonModel and delegating to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DownloadParamsParser
  implements JsonConverter
{
  /**
   * Fills the given object in place and returns nothing. A null JSON object returns at once and
   * leaves every field as it was. A null target throws NullPointerException on the first
   * assignment. Otherwise every field is assigned even when its key is absent, so earlier values
   * are replaced by the opt defaults rather than kept.
   */
  public static void fromJson(DownloadParams paramDownloadParams, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    paramDownloadParams.mDownloadid = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mDownloadid == JSONObject.NULL) {
      paramDownloadParams.mDownloadid = "";
    }
    paramDownloadParams.mAppName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mAppName == JSONObject.NULL) {
      paramDownloadParams.mAppName = "";
    }
    paramDownloadParams.mPkgname = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mPkgname == JSONObject.NULL) {
      paramDownloadParams.mPkgname = "";
    }
    paramDownloadParams.mVersion = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mVersion == JSONObject.NULL) {
      paramDownloadParams.mVersion = "";
    }
    paramDownloadParams.mVersionCode = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mVersionCode == JSONObject.NULL) {
      paramDownloadParams.mVersionCode = "";
    }
    // optLong yields 0 when the key is absent or its value cannot be read as a number. A numeric
    // string is coerced, so "2048" stored as text gives 2048.
    paramDownloadParams.mAppSize = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadParams.mFileMd5 = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mFileMd5 == JSONObject.NULL) {
      paramDownloadParams.mFileMd5 = "";
    }
    paramDownloadParams.mFileUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mFileUrl == JSONObject.NULL) {
      paramDownloadParams.mFileUrl = "";
    }
    paramDownloadParams.mAppIcon = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mAppIcon == JSONObject.NULL) {
      paramDownloadParams.mAppIcon = "";
    }
    paramDownloadParams.mShortDesc = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.mShortDesc == JSONObject.NULL) {
      paramDownloadParams.mShortDesc = "";
    }
    // optInt narrows a fractional number with intValue, so 3.9 becomes 3, and an absent key gives
    // 0.
    paramDownloadParams.mTaskId = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadParams.filePath = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadParams.filePath == JSONObject.NULL) {
      paramDownloadParams.filePath = "";
    }
    // optBoolean accepts a JSON boolean or the strings "true"/"false" in any case. Any other value
    // or a missing key gives false, which toJson relies on when it skips false flags.
    paramDownloadParams.requestInstallPermission = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadParams.downloadEnablePause = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadParams.downloadPlace = paramJSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
  }
  
  /**
   * Writes into the caller's object when one is passed and returns that same instance; a null
   * argument gets a fresh JSONObject. Keys are only added, never removed. A key already present in
   * the passed object keeps its old value when the matching field is at its default. A null model
   * throws NullPointerException.
   */
  public static JSONObject toJson(DownloadParams paramDownloadParams, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    // Strings are skipped when null or "". Because fromJson maps a missing key to "", the omission
    // reads back identically, though a null field comes back as "" after a round trip.
    if ((paramDownloadParams.mDownloadid != null) && (!paramDownloadParams.mDownloadid.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mDownloadid);
    }
    if ((paramDownloadParams.mAppName != null) && (!paramDownloadParams.mAppName.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mAppName);
    }
    if ((paramDownloadParams.mPkgname != null) && (!paramDownloadParams.mPkgname.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mPkgname);
    }
    if ((paramDownloadParams.mVersion != null) && (!paramDownloadParams.mVersion.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mVersion);
    }
    if ((paramDownloadParams.mVersionCode != null) && (!paramDownloadParams.mVersionCode.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mVersionCode);
    }
    // Zero is the optLong default, so mAppSize 0 is left out and still parses back as 0. Negative
    // sizes are non-zero and are written.
    if (paramDownloadParams.mAppSize != 0L) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mAppSize);
    }
    if ((paramDownloadParams.mFileMd5 != null) && (!paramDownloadParams.mFileMd5.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mFileMd5);
    }
    if ((paramDownloadParams.mFileUrl != null) && (!paramDownloadParams.mFileUrl.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mFileUrl);
    }
    if ((paramDownloadParams.mAppIcon != null) && (!paramDownloadParams.mAppIcon.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mAppIcon);
    }
    if ((paramDownloadParams.mShortDesc != null) && (!paramDownloadParams.mShortDesc.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mShortDesc);
    }
    // Same rule for ints: a task id of 0 is omitted and restored as 0 by optInt.
    if (paramDownloadParams.mTaskId != 0) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.mTaskId);
    }
    if ((paramDownloadParams.filePath != null) && (!paramDownloadParams.filePath.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.filePath);
    }
    // Booleans are written only when true, since false is what optBoolean returns for an absent
    // key.
    if (paramDownloadParams.requestInstallPermission) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.requestInstallPermission);
    }
    if (paramDownloadParams.downloadEnablePause) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.downloadEnablePause);
    }
    if (paramDownloadParams.downloadPlace != 0) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadParams.downloadPlace);
    }
    return localJSONObject;
  }

  /**
   * The cast throws ClassCastException if the model is not a DownloadParams.
   */
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    fromJson((DownloadParams) paramJsonModel, paramJSONObject);
  }

  /**
   * Same cast rule as parseJson. Returns whatever the static toJson produced, which may be the
   * caller's own object.
   */
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return toJson((DownloadParams) paramJsonModel, paramJSONObject);
  }
}
