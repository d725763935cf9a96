/*
 * Converts a detail-page top toolbar model between its fields and a JSONObject: two long timings,
 * an int style and three strings. parseFromJson overwrites every field from keys produced by
 * StringDecoder.decode whenever the object is non-null. toJson emits only fields holding
 * non-default values, so defaults come back through missing keys. The JsonConverter overrides
 * downcast the generic model and forward to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DetailTopToolBarInfoParser implements JsonConverter {
   public static void parseFromJson(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo info, JSONObject json) {
      // A null object leaves every field unchanged; a non-null one overwrites all six, and missing
      // keys give 0 or an empty string.
      if (json != null) {
         info.callButtonShowTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.callButtonDescription = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.callButtonDescription == JSONObject.NULL) {
            info.callButtonDescription = "";
         }

         info.rewardIconUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.rewardIconUrl == JSONObject.NULL) {
            info.rewardIconUrl = "";
         }

         info.rewardCallDescription = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.rewardCallDescription == JSONObject.NULL) {
            info.rewardCallDescription = "";
         }

         info.style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.maxTimeOut = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo info, JSONObject json) {
      JSONObject result = json;
      // When the caller passes an object, fields are merged into it and that same instance is
      // returned; keys not written here keep their existing values.
      if (json == null) {
         result = new JSONObject();
      }

      if (info.callButtonShowTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.callButtonShowTime);
      }

      // Both null and empty descriptions are skipped, so a description of "" produces no key and
      // parses back to "".
      if (info.callButtonDescription != null && !info.callButtonDescription.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.callButtonDescription);
      }

      if (info.rewardIconUrl != null && !info.rewardIconUrl.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardIconUrl);
      }

      if (info.rewardCallDescription != null && !info.rewardCallDescription.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardCallDescription);
      }

      if (info.style != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.style);
      }

      // A maxTimeOut of 0 writes nothing, while a value such as 3000 is written unchanged as a
      // long.
      if (info.maxTimeOut != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.maxTimeOut);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFromJson((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo)model, json);
   }
}
