/*
 * Converts a PlayEndInfo, with its two int fields and two nested models, to and from JSON. Parsing
 * reads the ints with optInt and always replaces both nested models with fresh instances that
 * parse their own sub-objects. Serializing writes the ints only when non-zero and always hands
 * both nested models to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PlayEndInfoParser implements JsonConverter {
   public static void parseFromJson(AdStyleInfo.PlayEndInfo info, JSONObject json) {
      // With null json, nothing is touched, including the existing nested models.
      if (json != null) {
         info.type = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         info.showLandingPage3 = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
         // A new AdWebCardInfo replaces any previous one even when the JSON has no such object. In
         // that case optJSONObject passes null to its parseJson.
         info.adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
         info.adWebCardInfo.parseJson(json.optJSONObject(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
         // The toolbar model is also rebuilt on every parse, under the same rule for a missing or
         // non-object value.
         info.endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
         info.endTopToolBarInfo.parseJson(json.optJSONObject(StringDecoder.decrypt(new byte[]{}, new byte[]{})));
      }
   }

   public static JSONObject toJson(AdStyleInfo.PlayEndInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero-valued ints are omitted, so a missing type or showLandingPage3 stays missing after a
      // round trip.
      if (info.type != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.type);
      }

      if (info.showLandingPage3 != 0) {
         JsonUtils.putValue(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.showLandingPage3);
      }

      // Unlike the int fields, both nested models are passed on with no check here. This includes
      // a null model, for example on an info that was never parsed.
      JsonUtils.putModel(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.adWebCardInfo);
      JsonUtils.putModel(result, StringDecoder.decrypt(new byte[]{}, new byte[]{}), info.endTopToolBarInfo);
      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast picks the static overload. A model that is not a PlayEndInfo throws
      // ClassCastException.
      parseFromJson((AdStyleInfo.PlayEndInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return toJson((AdStyleInfo.PlayEndInfo)model, json);
   }
}
