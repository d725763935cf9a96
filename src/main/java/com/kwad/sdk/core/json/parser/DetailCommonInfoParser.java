/*
 * Maps three integer display settings of a detail-page model to and from a JSONObject.
 * parseFromJson fills them with optInt, and toJson writes only the non-zero ones into the supplied
 * object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DetailCommonInfoParser implements JsonConverter {
   public static void parseFromJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo info, JSONObject json) {
      if (json != null) {
         // optInt yields 0 for a missing or non-numeric value, so an absent key resets the field
         // to 0.
         info.middleEndcardShowTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.rewardFullClickSwitch = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.rewardInteractionType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero is skipped: a field of 0 emits no key, and parsing that output gives 0 again through
      // optInt's default, so zero survives the round trip.
      if (info.middleEndcardShowTime != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.middleEndcardShowTime);
      }

      if (info.rewardFullClickSwitch != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardFullClickSwitch);
      }

      if (info.rewardInteractionType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.rewardInteractionType);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // Throws ClassCastException if the model is not a DetailCommonInfo.
      parseFromJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo)model, json);
   }
}
