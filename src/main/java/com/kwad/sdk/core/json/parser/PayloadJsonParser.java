/*
 * Maps the url, method and params strings of a JsRequest.Payload to and from a JSONObject under
 * decoded keys. The JsonConverter overrides cast JsonModel to JsRequest.Payload and call the
 * static pair.
 */
package com.kwad.sdk.core.json.parser;

import app.main.module.codec.StringDecoder;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.request.JsRequest;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class PayloadJsonParser implements JsonConverter {

  /**
   * optString returns an empty string for a missing key, so after parsing a non-null object each
   * of the three fields is non-null. A null object returns at once and leaves the fields as they
   * were.
   */
  public static void parseJson(JsRequest.Payload payload, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    payload.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (payload.url == JSONObject.NULL) {
      payload.url = "";
    }
    payload.method =
        jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (payload.method == JSONObject.NULL) {
      payload.method = "";
    }
    payload.params = jSONObject
        .optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (payload.params == JSONObject.NULL) {
      payload.params = "";
    }
  }

  /**
   * Null and empty strings are both skipped, so an empty field and an absent key read back the
   * same way through parseJson. The null test comes before equals to avoid a NullPointerException.
   */
  public static JSONObject toJson(JsRequest.Payload payload, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    if (payload.url != null && !payload.url.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}),
          payload.url);
    }
    if (payload.method != null && !payload.method.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{},
          new byte[]{}), payload.method);
    }
    if (payload.params != null && !payload.params.equals("")) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{},
          new byte[]{}), payload.params);
    }
    return jSONObject;
  }

  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseJson((JsRequest.Payload) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJson((JsRequest.Payload) jsonModel, jSONObject);
  }
}
