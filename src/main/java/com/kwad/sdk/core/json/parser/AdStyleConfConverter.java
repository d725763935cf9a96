/*
 * Maps an AdInfo.AdStyleConfInfo to and from a JSONObject whose keys are decoded by StringDecoder
 * at each use. parseJson copies each scalar key into its field and builds new AdShowVideoH5Info
 * and NativeAdInfo children, which parse their own nested objects. toJson writes the fields back
 * and leaves out most zero or false values. The two instance overrides cast a generic JsonModel
 * and forward to these static methods, so the class can stand wherever a JsonConverter is
 * expected.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdStyleConfConverter implements JsonConverter {
   /**
    * A null json returns at once and leaves every field of info, including both child objects, as
    * it was; once json is non-null, info must not be null or the first assignment throws
    * NullPointerException.
    */
   public static void parseJson(AdInfo.AdStyleConfInfo info, JSONObject json) {
      if(json != null) {
         // Unlike the plain optInt reads further down, this one has a default: a decoded string
         // turned into an int by the Integer constructor, used when the key is missing or its
         // value is not numeric. A decoded string that is not a valid int makes the constructor
         // throw NumberFormatException.
         info.fullScreenSkipShowTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
               new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
         info.rewardSkipConfirmSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
               new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
         // optLong with no default gives 0 when the key is missing or cannot be read as a number;
         // the optBoolean reads likewise give false and the one-argument optInt reads give 0.
         info.closeDelaySeconds = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.playableCloseSeconds = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.rewardVideoInteractSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // A new child is always created, replacing any earlier one, and it is handed whatever
         // optJSONObject returns, which is null when the key is missing or not an object.
         info.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
         info.adShowVideoH5Info.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.adPushSwitch = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.adPushShowAfterTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.adPushIntervalTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
               new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
         info.nativeAdInfo = new AdInfo.NativeAdInfo();
         info.nativeAdInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.useNativeForOuterLiveAd = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.adPushDownloadJumpType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.actionBarType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.endCardType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.confirmCardType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.innerAdType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * When json is null a new object is filled and returned; otherwise the fields go into the
    * caller's object and that same instance is returned.
    */
   public static JSONObject toJson(AdInfo.AdStyleConfInfo info, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      // These two ints are written even when 0, because parseJson would turn a missing key into
      // the decoded default rather than 0; adPushIntervalTime is written always for the same
      // reason.
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.fullScreenSkipShowTime);
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardSkipConfirmSwitch);
      // Optional fields are skipped when 0 or false, since parseJson reads a missing key as
      // exactly that value, so a write followed by a parse gives back the same field.
      if(info.closeDelaySeconds != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.closeDelaySeconds);
      }

      if(info.playableCloseSeconds != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playableCloseSeconds);
      }

      if(info.rewardVideoInteractSwitch) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardVideoInteractSwitch);
      }

      // Child models go to putModel without any check, whether or not parseJson ever created them.
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adShowVideoH5Info);
      if(info.adPushSwitch) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adPushSwitch);
      }

      if(info.adPushShowAfterTime != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adPushShowAfterTime);
      }

      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adPushIntervalTime);
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.nativeAdInfo);
      if(info.useNativeForOuterLiveAd) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.useNativeForOuterLiveAd);
      }

      if(info.adPushDownloadJumpType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adPushDownloadJumpType);
      }

      if(info.actionBarType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.actionBarType);
      }

      if(info.endCardType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.endCardType);
      }

      if(info.confirmCardType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.confirmCardType);
      }

      if(info.innerAdType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.innerAdType);
      }

      return result;
   }

   /**
    * The cast means any other JsonModel subtype throws ClassCastException here.
    */
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseJson((AdInfo.AdStyleConfInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdInfo.AdStyleConfInfo)model, json);
   }
}
