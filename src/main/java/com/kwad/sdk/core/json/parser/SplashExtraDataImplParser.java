/*
 * Converts the three disable flags of splash extra data to and from JSON, using keys that
 * StringDecoder produces on each call. The static methods contain the logic, and the JsonConverter
 * overrides cast the generic model to SplashExtraDataImpl and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SplashExtraDataImplParser implements JsonConverter
{
  public static void parseJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    // optBoolean returns false when the key is missing or the value is neither a boolean nor the
    // string true or false in any case, so only an explicit true enables a flag.
    splashExtraDataImpl.disableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
    splashExtraDataImpl.disableRotate = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
    splashExtraDataImpl.disableSlide = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static JSONObject toJson(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // Only true flags are written. False is the parse default, so omitting it keeps round trips
    // exact, and an all-false record adds nothing to the target object.
    if (splashExtraDataImpl.disableShake)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashExtraDataImpl.disableShake);
    if (splashExtraDataImpl.disableRotate)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashExtraDataImpl.disableRotate);
    if (splashExtraDataImpl.disableSlide)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), splashExtraDataImpl.disableSlide);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((SplashExtraDataImpl) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((SplashExtraDataImpl) model, jSONObject);
  }
}
