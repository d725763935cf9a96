/*
 * Serializes AdInfo.DownloadSafeInfo to and from a JSONObject with keys computed by
 * StringDecoder.decode. It follows the pattern of skipping default values on write, with two
 * exceptions. Two boolean flags are read with a computed default instead of false, so toJson
 * always writes them to keep the round trip exact. The nested ComplianceInfo is parsed through its
 * own parseJson and written through JsonUtils.putModel. The instance methods bridge JsonConverter
 * to the typed static pair by casting.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DownloadSafeInfoParser
  implements JsonConverter
{
  /**
   * Updates the target in place; a null JSON object returns early and leaves all fields, including
   * complianceInfo, untouched. A non-null JSON object assigns every field, missing keys becoming
   * "", 0 or false, and replaces complianceInfo with a fresh instance, discarding any earlier
   * nested state.
   */
  public static void fromJson(AdInfo.DownloadSafeInfo paramDownloadSafeInfo, JSONObject paramJSONObject)
  {
    if (paramJSONObject == null) {
      return;
    }
    paramDownloadSafeInfo.permissionInfo = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.permissionInfo == JSONObject.NULL) {
      paramDownloadSafeInfo.permissionInfo = "";
    }
    paramDownloadSafeInfo.appName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.appName == JSONObject.NULL) {
      paramDownloadSafeInfo.appName = "";
    }
    paramDownloadSafeInfo.corporationName = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.corporationName == JSONObject.NULL) {
      paramDownloadSafeInfo.corporationName = "";
    }
    // optLong gives 0 for an absent or non-numeric value, matching the zero check that toJson uses
    // to skip this field.
    paramDownloadSafeInfo.packageSize = paramJSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadSafeInfo.appVersion = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.appVersion == JSONObject.NULL) {
      paramDownloadSafeInfo.appVersion = "";
    }
    paramDownloadSafeInfo.appPrivacyUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.appPrivacyUrl == JSONObject.NULL) {
      paramDownloadSafeInfo.appPrivacyUrl = "";
    }
    paramDownloadSafeInfo.appPermissionInfoUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.appPermissionInfoUrl == JSONObject.NULL) {
      paramDownloadSafeInfo.appPermissionInfoUrl = "";
    }
    // These two flags default to false when absent and are written by toJson only when true.
    paramDownloadSafeInfo.secWindowPopNoWifiSwitch = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    paramDownloadSafeInfo.secWindowPopSwitch = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The fallback is new Boolean(decodedString).booleanValue(), which is true only when that
    // string equals "true" ignoring case. It is used when the key is missing or its value is not
    // boolean-like.
    paramDownloadSafeInfo.downloadPauseEnable = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), new Boolean(StringDecoder.decode(new byte[]{}, new byte[]{})).booleanValue());
    paramDownloadSafeInfo.windowPopUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.windowPopUrl == JSONObject.NULL) {
      paramDownloadSafeInfo.windowPopUrl = "";
    }
    // Uses the same computed-default rule as downloadPauseEnable, so toJson writes this flag
    // unconditionally.
    paramDownloadSafeInfo.webPageTipbarSwitch = paramJSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), new Boolean(StringDecoder.decode(new byte[]{}, new byte[]{})).booleanValue());
    paramDownloadSafeInfo.webPageTipbarText = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.webPageTipbarText == JSONObject.NULL) {
      paramDownloadSafeInfo.webPageTipbarText = "";
    }
    paramDownloadSafeInfo.autoDownloadUrl = paramJSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (paramDownloadSafeInfo.autoDownloadUrl == JSONObject.NULL) {
      paramDownloadSafeInfo.autoDownloadUrl = "";
    }
    // A new ComplianceInfo is created before parsing. optJSONObject returns null when the key is
    // absent or its value is not an object, and that result is passed on as is.
    paramDownloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
    paramDownloadSafeInfo.complianceInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
  }
  
  /**
   * Returns the caller's object when given, filling it in place, or a new JSONObject when null.
   * Existing keys are never removed. A null model throws NullPointerException.
   */
  public static JSONObject toJson(AdInfo.DownloadSafeInfo paramDownloadSafeInfo, JSONObject paramJSONObject)
  {
    JSONObject localJSONObject = paramJSONObject;
    if (paramJSONObject == null) {
      localJSONObject = new JSONObject();
    }
    if ((paramDownloadSafeInfo.permissionInfo != null) && (!paramDownloadSafeInfo.permissionInfo.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.permissionInfo);
    }
    if ((paramDownloadSafeInfo.appName != null) && (!paramDownloadSafeInfo.appName.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.appName);
    }
    if ((paramDownloadSafeInfo.corporationName != null) && (!paramDownloadSafeInfo.corporationName.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.corporationName);
    }
    // Zero is skipped because optLong restores it as 0 when the key is missing.
    if (paramDownloadSafeInfo.packageSize != 0L) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.packageSize);
    }
    if ((paramDownloadSafeInfo.appVersion != null) && (!paramDownloadSafeInfo.appVersion.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.appVersion);
    }
    if ((paramDownloadSafeInfo.appPrivacyUrl != null) && (!paramDownloadSafeInfo.appPrivacyUrl.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.appPrivacyUrl);
    }
    if ((paramDownloadSafeInfo.appPermissionInfoUrl != null) && (!paramDownloadSafeInfo.appPermissionInfoUrl.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.appPermissionInfoUrl);
    }
    if (paramDownloadSafeInfo.secWindowPopNoWifiSwitch) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.secWindowPopNoWifiSwitch);
    }
    if (paramDownloadSafeInfo.secWindowPopSwitch) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.secWindowPopSwitch);
    }
    // Written for both true and false. Its read default comes from a decoded string rather than
    // false, so omitting a false value could parse back as true.
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.downloadPauseEnable);
    if ((paramDownloadSafeInfo.windowPopUrl != null) && (!paramDownloadSafeInfo.windowPopUrl.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.windowPopUrl);
    }
    // Written unconditionally for the same reason as downloadPauseEnable.
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.webPageTipbarSwitch);
    if ((paramDownloadSafeInfo.webPageTipbarText != null) && (!paramDownloadSafeInfo.webPageTipbarText.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.webPageTipbarText);
    }
    if ((paramDownloadSafeInfo.autoDownloadUrl != null) && (!paramDownloadSafeInfo.autoDownloadUrl.equals(""))) {
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.autoDownloadUrl);
    }
    // The nested model is always handed to putModel, with no null check here, unlike the guarded
    // scalar fields.
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), paramDownloadSafeInfo.complianceInfo);
    return localJSONObject;
  }

  /**
   * The cast throws ClassCastException for any model that is not an AdInfo.DownloadSafeInfo.
   */
  @Override
  public final void parseJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    fromJson((AdInfo.DownloadSafeInfo) paramJsonModel, paramJSONObject);
  }

  /**
   * Same cast rule as parseJson. Returns the object filled by the static toJson.
   */
  @Override
  public final JSONObject toJson(JsonModel paramJsonModel, JSONObject paramJSONObject)
  {
    return toJson((AdInfo.DownloadSafeInfo) paramJsonModel, paramJSONObject);
  }
}
