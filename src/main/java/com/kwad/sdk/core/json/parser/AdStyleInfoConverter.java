/*
 * Reads and writes an AdStyleInfo from a JSONObject using keys decoded by StringDecoder. parseJson
 * creates five child model objects, hands each its nested object to parse, then reads one string
 * and one boolean. toJson writes the five children back through putModel and adds the two scalars
 * only when they differ from what a missing key would parse to. The instance overrides cast a
 * JsonModel and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdStyleInfoConverter implements JsonConverter {
   /**
    * Nothing changes when json is null; otherwise each child is replaced by a new instance even if
    * its key is absent, in which case that child's parseJson receives null.
    */
   public static void parseJson(AdStyleInfo info, JSONObject json) {
      if(json != null) {
         info.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
         info.playDetailInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.playEndInfo = new AdStyleInfo.PlayEndInfo();
         info.playEndInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.feedAdInfo = new AdStyleInfo.FeedAdInfo();
         info.feedAdInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
         info.adBrowseInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         info.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
         info.extraDisplayInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
         // optString gives an empty string for a missing key, so playableExtraData is non-null
         // after a parse.
         info.playableExtraData = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if(info.playableExtraData == JSONObject.NULL) {
            info.playableExtraData = "";
         }

         info.slideClick = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public static JSONObject toJson(AdStyleInfo info, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playDetailInfo);
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playEndInfo);
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.feedAdInfo);
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adBrowseInfo);
      JsonUtils.putModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.extraDisplayInfo);
      String playableExtraData = info.playableExtraData;
      // Both null and empty are left out, matching the empty string that parseJson produces for a
      // missing key.
      if(playableExtraData != null && !playableExtraData.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.playableExtraData);
      }

      // false is omitted because optBoolean reads a missing key back as false.
      if(info.slideClick) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.slideClick);
      }

      return result;
   }

   /**
    * The cast means passing any other JsonModel subtype throws ClassCastException.
    */
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseJson((AdStyleInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdStyleInfo)model, json);
   }
}
