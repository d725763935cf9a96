/*
 * Maps a spike-sale record to and from JSON with one long field and two int fields, each under a
 * key decoded by StringDecoder on every call. The static methods hold the logic, and the interface
 * overrides cast the generic JsonModel to that record type.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SpikeInfoParser implements JsonConverter
{
  public static void parseJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    // optLong and optInt return 0 for absent or non-numeric values, so a missing key and an
    // explicit zero look the same to callers.
    spikeInfo.endTime = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
    spikeInfo.soldStock = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    spikeInfo.originalStock = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static JSONObject toJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // Zero fields are skipped without loss, because parseJson reads a missing key back as 0; for
    // example, soldStock 0 and originalStock 50 emit only the second key.
    if (spikeInfo.endTime != 0L)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), spikeInfo.endTime);
    if (spikeInfo.soldStock != 0)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), spikeInfo.soldStock);
    if (spikeInfo.originalStock != 0)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), spikeInfo.originalStock);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((AdProductInfo.SpikeInfo) model, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((AdProductInfo.SpikeInfo) model, jSONObject);
  }
}
