/*
 * Reads and writes the single preLandingPageShowType field of AdMatrixInfo.PreLandingPageTKInfo
 * under a decoded key. The JsonConverter overrides cast and delegate to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PreLandingPageTKInfoJsonParser implements JsonConverter {

  public static void parseJson(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // A missing key yields the integer parsed from a second decoded string. The Integer
    // constructor throws NumberFormatException if that string is not numeric.
    preLandingPageTKInfo.preLandingPageShowType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
        new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})));
  }

  public static JSONObject toJson(AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Written even when zero, so the output always carries this key.
    JsonUtils.putValue(jSONObject,
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        preLandingPageTKInfo.preLandingPageShowType);
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((AdMatrixInfo.PreLandingPageTKInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((AdMatrixInfo.PreLandingPageTKInfo) jsonModel, jSONObject);
  }
}
