/*
 * Converts a RangerListInfo, made of a count plus a list of RangerKeyValue entries, to and from a
 * JSONObject under decoded keys. Each entry parses itself, and the interface overrides cast to
 * RangerListInfo and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.list.model.RangerKeyValue;
import com.kwad.sdk.ranger.list.model.RangerListInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RangerListInfoJsonParser implements JsonConverter {

  public static void parseJson(RangerListInfo rangerListInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    rangerListInfo.count = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Reset on every parse of a non-null object, so an absent array gives an empty list and
    // repeated parses do not accumulate entries.
    rangerListInfo.keyValues = new ArrayList();
    JSONArray optJSONArray =
        jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        RangerKeyValue rangerKeyValue = new RangerKeyValue();
        rangerKeyValue.parseJson(optJSONArray.optJSONObject(i));
        rangerListInfo.keyValues.add(rangerKeyValue);
      }
    }
  }

  public static JSONObject toJson(RangerListInfo rangerListInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // A zero count is omitted and reads back as 0 through optInt, whereas keyValues is written
    // even when empty.
    if (rangerListInfo.count != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{},
          new byte[]{}), rangerListInfo.count);
    }
    JsonUtils.putValue(jSONObject,
        StringDecoder.decode(new byte[]{},
            new byte[]{}), rangerListInfo.keyValues);
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((RangerListInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((RangerListInfo) jsonModel, jSONObject);
  }
}
