/*
 * Copies six fields of an AdInfo2 between a JSONObject and the model in both directions, with each
 * JSON key produced by StringDecoder.decode. The static parseJson and toJson hold the logic. The
 * JsonConverter overrides cast the generic JsonModel to AdInfo2 and delegate to them, so passing
 * any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdInfoJsonParser implements JsonConverter {

  /**
   * A null object leaves the model untouched. On a non-null object, absent keys fall back to the
   * optLong, optInt and optBoolean defaults (0, 0, false) instead of throwing.
   */
  public static void parseJson(AdInfo2 adInfo2, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    adInfo2.posId = jSONObject.optLong(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    adInfo2.adType = jSONObject.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    adInfo2.enabled = jSONObject.optBoolean(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Unlike the other fields, duration and rate take a default parsed from a second decoded
    // string, so a missing key yields that number rather than 0.
    adInfo2.duration = jSONObject
        .optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
            new Long(StringDecoder.decode(new byte[]{}, new byte[]{})));
    adInfo2.level = jSONObject.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    adInfo2.rate = jSONObject.optInt(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
  }

  /**
   * Reuses the caller's object when one is given, adding keys to it and returning it. Zero or
   * false fields are skipped, and parseJson reads them back as the same defaults, while duration
   * and rate are written unconditionally.
   */
  public static JSONObject toJson(AdInfo2 adInfo2, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (adInfo2.posId != 0) {
      JsonUtils.putValue(jSONObject,
              StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.posId);
    }
    if (adInfo2.adType != 0) {
      JsonUtils.putValue(jSONObject,
              StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.adType);
    }
    if (adInfo2.enabled) {
      JsonUtils.putValue(jSONObject,
              StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.enabled);
    }
    JsonUtils.putValue(jSONObject,
            StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.duration);
    if (adInfo2.level != 0) {
      JsonUtils.putValue(jSONObject,
              StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.level);
    }
    JsonUtils.putValue(jSONObject,
            StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo2.rate);
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((AdInfo2) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((AdInfo2) jsonModel, jSONObject);
  }
}
