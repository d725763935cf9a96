/*
 * Moves the playableOrientation int of a PlayableStyleInfo to and from one JSON key. It reads with
 * optInt, so the value is 0 when missing, and writes only non-zero values. The JsonConverter
 * overrides cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayableStyleParser implements JsonConverter {
   public static void parseFromJson(AdInfo.PlayableStyleInfo info, JSONObject json) {
      if (json != null) {
         // optInt yields 0 for a missing or non-numeric value and coerces "1" to 1.
         info.playableOrientation = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
      }

   }

   public static JSONObject toJson(AdInfo.PlayableStyleInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // An orientation of 0 is never written, so it reads back the same as an absent key.
      if (info.playableOrientation != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.playableOrientation);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast selects the typed static overload and throws ClassCastException for any other
      // model.
      parseFromJson((AdInfo.PlayableStyleInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdInfo.PlayableStyleInfo)model, json);
   }
}
