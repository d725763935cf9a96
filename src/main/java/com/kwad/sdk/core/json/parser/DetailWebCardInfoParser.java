/*
 * Serializes a detail-page web card model to and from a JSONObject: its style, timeouts, two
 * orientation values, card URL and data, show time and card type. parseFromJson assigns all eight
 * fields from keys produced by StringDecoder.decode. toJson writes back only the fields that are
 * non-zero or non-empty, into the given object or a new one. parseJson and the instance toJson
 * cast the generic model and call the matching static method.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DetailWebCardInfoParser implements JsonConverter {
   public static void parseFromJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo info, JSONObject json) {
      if (json != null) {
         info.style = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // optLong returns 0L for a missing key, so each long field left out of the input becomes
         // 0.
         info.maxTimeOut = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.typeLandscape = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.typePortrait = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.cardUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.cardUrl == JSONObject.NULL) {
            info.cardUrl = "";
         }

         info.cardData = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.cardData == JSONObject.NULL) {
            info.cardData = "";
         }

         info.cardShowTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
         info.cardType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

   }

   /**
    * Returns the argument itself when it is non-null, so callers can collect several writes into
    * one shared object.
    */
   public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      if (info.style != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.style);
      }

      if (info.maxTimeOut != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.maxTimeOut);
      }

      // typeLandscape and typePortrait are omitted when they are 0L; for example, typePortrait = 0
      // writes nothing, while typeLandscape = 2 writes 2.
      if (info.typeLandscape != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.typeLandscape);
      }

      if (info.typePortrait != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.typePortrait);
      }

      if (info.cardUrl != null && !info.cardUrl.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardUrl);
      }

      if (info.cardData != null && !info.cardData.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardData);
      }

      if (info.cardShowTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardShowTime);
      }

      if (info.cardType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.cardType);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // A model of any other class throws ClassCastException here.
      parseFromJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)model, json);
   }
}
