/*
 * Converts a RangerInfo (version, tag list, nested info items, end time, score and item list) to
 * and from a JSONObject under decoded keys. Nested RangerInfo.RangerInfoItem and RangerItem
 * entries parse themselves through their own parseJson, while the tag array holds plain strings.
 * The JsonConverter overrides cast to RangerInfo and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.RangerInfo;
import com.kwad.sdk.ranger.item.RangerItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RangerInfoJsonParser implements JsonConverter {

  public static void parseJson(RangerInfo rangerInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    rangerInfo.version = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Each list is replaced with a fresh ArrayList before reading. A missing array key therefore
    // leaves an empty list, rather than keeping old entries or staying null.
    rangerInfo.tags = new ArrayList();
    JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{},
        new byte[]{}));
    if (optJSONArray != null) {
      for (int i = 0; i < optJSONArray.length(); i++) {
        // Elements are cast straight to String, so a number or object in the tag array throws
        // ClassCastException.
        rangerInfo.tags.add((String) optJSONArray.opt(i));
      }
    }
    rangerInfo.infoItems = new ArrayList();
    optJSONArray =
        jSONObject.optJSONArray(StringDecoder.decode(new byte[]{},
            new byte[]{}));
    if (optJSONArray != null) {
      for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
        RangerInfo.RangerInfoItem rangerInfoItem = new RangerInfo.RangerInfoItem();
        // optJSONObject yields null for an element that is not an object, and that null is passed
        // to the item's own parseJson.
        rangerInfoItem.parseJson(optJSONArray.optJSONObject(i2));
        rangerInfo.infoItems.add(rangerInfoItem);
      }
    }
    rangerInfo.endTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // optDouble returns NaN for a missing key, not 0.
    rangerInfo.score = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
    rangerInfo.items = new ArrayList();
    JSONArray optJSONArray2 =
        jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (optJSONArray2 != null) {
      for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
        RangerItem rangerItem = new RangerItem();
        rangerItem.parseJson(optJSONArray2.optJSONObject(i3));
        rangerInfo.items.add(rangerItem);
      }
    }
  }

  /**
   * The three lists are written with no empty check, while version, endTime and score are skipped
   * when they are 0. A NaN score passes that test, because NaN != 0 is true.
   */
  public static JSONObject toJson(RangerInfo rangerInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (rangerInfo.version != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{},
          new byte[]{}), rangerInfo.version);
    }
    JsonUtils.putValue(jSONObject,
        StringDecoder.decode(new byte[]{},
            new byte[]{}), rangerInfo.tags);
    JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{},
        new byte[]{}), rangerInfo.infoItems);
    if (rangerInfo.endTime != 0) {
      JsonUtils.putValue(jSONObject,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          rangerInfo.endTime);
    }
    if (rangerInfo.score != 0) {
      JsonUtils.putValue(jSONObject,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          rangerInfo.score);
    }
    JsonUtils.putValue(jSONObject,
        StringDecoder.decode(new byte[]{}, new byte[]{}), rangerInfo.items);
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((RangerInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((RangerInfo) jsonModel, jSONObject);
  }
}
