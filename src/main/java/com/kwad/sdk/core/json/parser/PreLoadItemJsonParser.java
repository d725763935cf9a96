/*
 * Converts a splash preload record (cacheTime, expiredTime, preloadId) between
 * SplashPreloadManager.PreLoadItem and a JSONObject under decoded keys. The interface overrides
 * cast and forward to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashPreloadManager;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PreLoadItemJsonParser implements JsonConverter {

  /**
   * Missing numeric keys become 0, and a missing id becomes an empty string through optString. A
   * null object returns without touching the item.
   */
  public static void parseJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    preLoadItem.cacheTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    preLoadItem.expiredTime =
        jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    preLoadItem.preloadId = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (preLoadItem.preloadId == JSONObject.NULL) {
      preLoadItem.preloadId = "";
    }
  }

  /**
   * Zero times and a null or empty id are omitted, matching the defaults parseJson applies when
   * those keys are absent, so a round trip keeps the values.
   */
  public static JSONObject toJson(SplashPreloadManager.PreLoadItem preLoadItem, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (preLoadItem.cacheTime != 0) {
      JsonUtils.putValue(jSONObject,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          preLoadItem.cacheTime);
    }
    if (preLoadItem.expiredTime != 0) {
      JsonUtils.putValue(jSONObject,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          preLoadItem.expiredTime);
    }
    // The null test must come first, because calling equals on a null preloadId would throw
    // NullPointerException.
    if (preLoadItem.preloadId != null && !preLoadItem.preloadId
        .equals("")) {
      JsonUtils.putValue(jSONObject,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          preLoadItem.preloadId);
    }
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((SplashPreloadManager.PreLoadItem) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((SplashPreloadManager.PreLoadItem) jsonModel, jSONObject);
  }
}
