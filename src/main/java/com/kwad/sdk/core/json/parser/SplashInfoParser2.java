/*
 * Converts a splash info record that holds only a nested interaction-info model to and from JSON,
 * under a key decoded by StringDecoder. Parsing delegates to the nested model's parseJson, and
 * writing hands the model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashInfoParser2 implements JsonConverter
{
  public static void parseJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    // A fresh nested model is created on every non-null parse, replacing any earlier one. It
    // receives null when the key is absent or does not hold a JSON object.
    splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
    splashInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
  }

  public static JSONObject toJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashInfo.interactionInfo);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((AdMatrixInfo.SplashInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((AdMatrixInfo.SplashInfo) model, jSONObject);
  }
}
