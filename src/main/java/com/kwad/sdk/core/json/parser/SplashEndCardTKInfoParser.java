/*
 * Converts a splash end-card settings record, two ints and two booleans, to and from JSON under
 * keys decoded by StringDecoder on each call. Unlike the sibling parsers, reading supplies
 * explicit defaults for absent keys and writing emits every field unconditionally. The overrides
 * cast the generic model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashEndCardTKInfoParser implements JsonConverter
{
  public static void parseJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    // Each default is built by parsing another decoded string. new Integer throws
    // NumberFormatException unless that string is a decimal integer, and the default is evaluated
    // on every call, even when the key is present, because arguments are evaluated before optInt
    // runs.
    splashEndCardTKInfo.endCardCountDaily = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), new Integer(StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
    splashEndCardTKInfo.endCardShowSecond = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), new Integer(StringDecoder.decode(new byte[] {}, new byte[] {})).intValue());
    // new Boolean(String) yields true only for "true" in any letter case and false for anything
    // else, so this default never throws.
    splashEndCardTKInfo.endCardFullScreenClick = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), new Boolean(StringDecoder.decode(new byte[] {}, new byte[] {})).booleanValue());
    splashEndCardTKInfo.endCardShowCountDown = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), new Boolean(StringDecoder.decode(new byte[] {}, new byte[] {})).booleanValue());
  }

  public static JSONObject toJson(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // All four fields are written even when they are 0 or false. This keeps a round trip exact,
    // because an absent key would parse back as the decoded default, which need not be 0 or false.
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashEndCardTKInfo.endCardCountDaily);
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashEndCardTKInfo.endCardShowSecond);
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashEndCardTKInfo.endCardFullScreenClick);
    JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashEndCardTKInfo.endCardShowCountDown);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((AdMatrixInfo.SplashEndCardTKInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((AdMatrixInfo.SplashEndCardTKInfo) model, jSONObject);
  }
}
