/*
 * Copies device and app description fields between an AppInfo and a JSONObject in both directions.
 * parseFromJson reads each field with optString or optInt, so a missing key becomes "" or 0, and
 * it leaves the model alone when the JSON is null. toJson writes into the caller's object or a
 * fresh one, omitting strings that are null or empty and ints that are 0, so absent keys stay
 * absent after a parse and re-serialize. The JsonConverter overrides cast the generic model and
 * delegate to these static methods. The key used for a field when writing must match the one used
 * when reading, or that field will not round-trip.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.AppInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class JsAppInfoParser implements JsonConverter {
   /**
    * Fills appInfo in place, and every listed field is overwritten, even when its key is missing.
    * appInfo must be non-null whenever json is non-null, or the first assignment throws
    * NullPointerException.
    */
   public static void parseFromJson(AppInfoHandler.AppInfo appInfo, JSONObject json) {
      // A null json returns at once, so the model keeps whatever values it already held.
      if (json != null) {
         // optString gives "" for a missing key and turns a non-string value, such as the number
         // 14, into its text form "14".
         appInfo.osVersion = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.osVersion == JSONObject.NULL) {
            appInfo.osVersion = "";
         }

         // optInt gives 0 for a missing key or a value that cannot be read as a number. A numeric
         // string is coerced, so "2" gives 2 and "abc" gives 0.
         appInfo.osType = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.brand = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.brand == JSONObject.NULL) {
            appInfo.brand = "";
         }

         appInfo.screenWidth = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.screenHeight = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.appVersion = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.appVersion == JSONObject.NULL) {
            appInfo.appVersion = "";
         }

         appInfo.appName = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.appName == JSONObject.NULL) {
            appInfo.appName = "";
         }

         appInfo.appId = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.appId == JSONObject.NULL) {
            appInfo.appId = "";
         }

         appInfo.language = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.language == JSONObject.NULL) {
            appInfo.language = "";
         }

         appInfo.locale = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.locale == JSONObject.NULL) {
            appInfo.locale = "";
         }

         appInfo.model = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.model == JSONObject.NULL) {
            appInfo.model = "";
         }

         appInfo.manufacturer = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.manufacturer == JSONObject.NULL) {
            appInfo.manufacturer = "";
         }

         // A missing network type reads as 0, which toJson later treats as "not set" and skips.
         appInfo.networkType = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.deviceId = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.deviceId == JSONObject.NULL) {
            appInfo.deviceId = "";
         }

         appInfo.sdkVersionCode = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.ipAddress = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.ipAddress == JSONObject.NULL) {
            appInfo.ipAddress = "";
         }

         appInfo.mac = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (appInfo.mac == JSONObject.NULL) {
            appInfo.mac = "";
         }

         appInfo.statusBarHeight = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         // density is stored as an int, so a fractional JSON value is truncated: 2.75 becomes 2.
         appInfo.density = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.dpi = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         appInfo.screenOrientation = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * appInfo must be non-null. When json is supplied, keys are added to that object and the same
    * instance is returned. When it is null, a new JSONObject is built.
    */
   public static JSONObject toJson(AppInfoHandler.AppInfo appInfo, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // A string is written only when it is non-null and non-empty. A field parsed from a missing
      // key holds "", so it is left out rather than written as an empty value.
      if (appInfo.osVersion != null && !appInfo.osVersion.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.osVersion);
      }

      // An int is written only when it is non-zero. A real value of 0 for osType or any other int
      // field cannot be told apart from an absent one and is never written.
      if (appInfo.osType != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.osType);
      }

      if (appInfo.brand != null && !appInfo.brand.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.brand);
      }

      if (appInfo.screenWidth != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.screenWidth);
      }

      if (appInfo.screenHeight != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.screenHeight);
      }

      if (appInfo.appVersion != null && !appInfo.appVersion.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.appVersion);
      }

      if (appInfo.appName != null && !appInfo.appName.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.appName);
      }

      if (appInfo.appId != null && !appInfo.appId.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.appId);
      }

      if (appInfo.language != null && !appInfo.language.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.language);
      }

      if (appInfo.locale != null && !appInfo.locale.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.locale);
      }

      if (appInfo.model != null && !appInfo.model.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.model);
      }

      if (appInfo.manufacturer != null && !appInfo.manufacturer.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.manufacturer);
      }

      if (appInfo.networkType != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.networkType);
      }

      if (appInfo.deviceId != null && !appInfo.deviceId.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.deviceId);
      }

      if (appInfo.sdkVersionCode != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.sdkVersionCode);
      }

      if (appInfo.ipAddress != null && !appInfo.ipAddress.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.ipAddress);
      }

      if (appInfo.mac != null && !appInfo.mac.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.mac);
      }

      if (appInfo.statusBarHeight != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.statusBarHeight);
      }

      if (appInfo.density != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.density);
      }

      if (appInfo.dpi != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.dpi);
      }

      // screenOrientation follows the same non-zero rule, so an orientation coded as 0 is dropped
      // from the output.
      if (appInfo.screenOrientation != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), appInfo.screenOrientation);
      }

      // When the caller passed json, this is that same object, now changed, and not a copy.
      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast selects the static AppInfo overload. A model of any other type throws
      // ClassCastException.
      parseFromJson((AppInfoHandler.AppInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      // Without the cast, this call would resolve to this same method and recurse. The cast routes
      // it to the static serializer.
      return toJson((AppInfoHandler.AppInfo)model, json);
   }
}
