/*
 * Converts the two numeric fields of a CreativeInfo, creativeId and adStyle, to and from JSON.
 * fromJson reads both with fallback defaults parsed from decoded text. toJson always writes both,
 * so unlike the AdInfo converter it keeps zero values in the output. The JsonConverter methods
 * cast the model and forward to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeInfoHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

// JSON keys and default values are obtained from StringDecoder at runtime.
public final class CreativeInfoConverter
  implements JsonConverter
{
  /**
   * A null object returns early and leaves info unchanged. Each default is parsed by the Long or
   * Integer constructor on every call, even when the key is present, and throws
   * NumberFormatException if the decoded text is not a valid number.
   */
  public static void fromJson(CreativeInfoHandler.CreativeInfo info, JSONObject object)
  {
    if (object == null) {
      return;
    }
    info.creativeId = object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
    info.adStyle = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
  }
  
  /**
   * Uses the caller's object when given, otherwise a new one, and returns it.
   */
  public static JSONObject toJson(CreativeInfoHandler.CreativeInfo info, JSONObject object)
  {
    JSONObject result = object;
    if (object == null) {
      result = new JSONObject();
    }
    // No zero check here, so a creativeId or adStyle of 0 is written out explicitly.
    JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.creativeId);
    JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adStyle);
    return result;
  }
  
  /**
   * A model that is not a CreativeInfo makes this cast throw ClassCastException.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject object)
  {
    fromJson((CreativeInfoHandler.CreativeInfo)model, object);
  }
  
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object)
  {
    return toJson((CreativeInfoHandler.CreativeInfo)model, object);
  }
}
