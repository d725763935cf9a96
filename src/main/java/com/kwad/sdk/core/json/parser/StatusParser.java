/*
 * Moves the single int state of a ToggleState to and from one JSON key. Parsing uses optInt, so
 * the state is 0 when the key is missing, and serializing skips a state of 0. The JsonConverter
 * overrides cast the generic model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.components.core.webview.handlers.ToggleStateHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class StatusParser implements JsonConverter {
   public static void parseFromJson(ToggleStateHandler.ToggleState toggleState, JSONObject json) {
      if (json != null) {
         // A missing or non-numeric value sets state to 0 rather than keeping the previous state.
         toggleState.state = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
      }
   }

   public static JSONObject toJson(ToggleStateHandler.ToggleState toggleState, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // A state of 0 is omitted, so a receiver cannot tell a zero state from one that was never
      // set.
      if (toggleState.state != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), toggleState.state);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // A model that is not a ToggleState throws ClassCastException at this cast.
      parseFromJson((ToggleStateHandler.ToggleState)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((ToggleStateHandler.ToggleState)model, json);
   }
}
