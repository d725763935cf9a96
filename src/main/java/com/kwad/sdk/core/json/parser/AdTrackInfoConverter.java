/*
 * Converts an AdInfo.AdTrackInfo, an int type plus a list of URL strings, to and from JSON under
 * decoded keys. parseJson rebuilds the list from a JSON array, while toJson writes type only when
 * non-zero but always writes the list. The instance methods cast a JsonModel and forward to the
 * static ones.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdTrackInfoConverter implements JsonConverter {
   public static void parseJson(AdInfo.AdTrackInfo info, JSONObject json) {
      if(json != null) {
         info.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
         // The list is replaced by a new empty one before reading, so a missing or non-array value
         // leaves urls empty rather than null, and earlier entries are dropped.
         info.urls = new ArrayList<>();
         JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
         if(array != null) {
            for(int i = 0; i < array.length(); ++i) {
               // Each element must be a String; any other JSON value, including JSON null, makes
               // this cast throw ClassCastException.
               String url = (String)array.opt(i);
               info.urls.add(url);
            }
         }
      }

   }

   public static JSONObject toJson(AdInfo.AdTrackInfo info, JSONObject json) {
      JSONObject result = json;
      if(json == null) {
         result = new JSONObject();
      }

      if(info.type != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.type);
      }

      // urls is passed even when it is null, which is the case if parseJson never ran with a
      // non-null json.
      JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.urls);
      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      parseJson((AdInfo.AdTrackInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdInfo.AdTrackInfo)model, json);
   }
}
