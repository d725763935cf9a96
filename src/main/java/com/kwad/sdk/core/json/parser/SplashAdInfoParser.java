/*
 * Reads and writes a splash-ad status record made of a daily show count and a nested style-control
 * model, under keys decoded by StringDecoder on each call. The static methods do the conversion,
 * and the interface overrides cast the generic model to this type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashAdInfoParser implements JsonConverter
{
  public static void parseJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    splashAdInfo.dailyShowCount = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // The nested model is replaced by a fresh instance on each parse, so values from an earlier
    // parse are not kept.
    splashAdInfo.splashStyleControl = new StatusInfo.SplashStyleControl();
    splashAdInfo.splashStyleControl.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {})));
  }

  public static JSONObject toJson(StatusInfo.SplashAdInfo splashAdInfo, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // A zero count is omitted because optInt reads the absent key back as 0.
    if (splashAdInfo.dailyShowCount != 0)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashAdInfo.dailyShowCount);
    JsonUtils.putModel(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashAdInfo.splashStyleControl);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((StatusInfo.SplashAdInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((StatusInfo.SplashAdInfo) model, jSONObject);
  }
}
