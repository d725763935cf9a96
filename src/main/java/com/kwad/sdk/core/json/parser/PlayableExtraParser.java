/*
 * Maps the single playableExtraData string of an ExtraData to and from one JSON key. A missing key
 * parses to "", and an empty or null value is not written back. The JsonConverter overrides cast
 * and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.components.core.webview.jshandler.PlayableExtraHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayableExtraParser implements JsonConverter {
   public static void parseFromJson(PlayableExtraHandler.ExtraData extraData, JSONObject json) {
      if (json != null) {
         // optString yields "" when the key is absent and the text form of any non-string value,
         // so a nested object would arrive as its JSON text.
         extraData.playableExtraData = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         if (extraData.playableExtraData == JSONObject.NULL) {
            extraData.playableExtraData = "";
         }
      }

   }

   public static JSONObject toJson(PlayableExtraHandler.ExtraData extraData, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Only a non-empty string is written, so parsing a JSON without this key and serializing
      // again adds no key.
      if (extraData.playableExtraData != null && !extraData.playableExtraData.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), extraData.playableExtraData);
      }

      // This is the caller's object when one was passed, or a new one.
      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // A model that is not an ExtraData throws ClassCastException at this cast.
      parseFromJson((PlayableExtraHandler.ExtraData)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((PlayableExtraHandler.ExtraData)model, json);
   }
}
