/*
 * Copies a deeplink item's two integer lists and its URL between the model and a JSONObject, in
 * both directions. parseFromJson reads keys produced by StringDecoder.decode into the model's
 * fields, and toJson writes them back into a given or new object. The two JsonConverter overrides
 * cast the generic model and delegate to these static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DeeplinkItemInfoParser implements JsonConverter {
   public static void parseFromJson(AdInfo.AdConversionInfo.DeeplinkItemInfo info, JSONObject json) {
      if (json != null) {
         // A fresh list is assigned even when the key is absent, so earlier contents are dropped
         // and a missing array leaves an empty list.
         info.sceneConf = new ArrayList();
         JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
               // Each element must be an Integer; another type, such as a String, throws
               // ClassCastException and stops the parse partway.
               info.sceneConf.add((Integer)array.opt(i));
            }
         }

         info.areaConf = new ArrayList();
         array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
               info.areaConf.add((Integer)array.opt(i));
            }
         }

         info.url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if (info.url == JSONObject.NULL) {
            info.url = "";
         }
      }

   }

   public static JSONObject toJson(AdInfo.AdConversionInfo.DeeplinkItemInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Both lists are written without the emptiness check that the URL gets below.
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.sceneConf);
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.areaConf);
      if (info.url != null && !info.url.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.url);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseFromJson((AdInfo.AdConversionInfo.DeeplinkItemInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdInfo.AdConversionInfo.DeeplinkItemInfo)model, json);
   }
}
