/*
 * Converts a web-view display config, two flags, an int and a long, to and from JSON, with keys
 * decoded by StringDecoder on each call. The static pair holds the mapping, and the interface
 * overrides cast the generic model to WebViewInfo2 and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.model.WebViewInfo2;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewConfigParser implements JsonConverter
{
  public static void parseJson(WebViewInfo2 webViewInfo2, JSONObject jSONObject)
  {
    if (jSONObject == null)
      return;
    // Missing or unconvertible values fall back to false, 0 and 0L, the same values toJson leaves
    // out.
    webViewInfo2.isShow = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
    webViewInfo2.isEnable = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
    webViewInfo2.showTime = jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}));
    webViewInfo2.duration = jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}));
  }

  public static JSONObject toJson(WebViewInfo2 webViewInfo2, JSONObject jSONObject)
  {
    JSONObject localJSONObject = jSONObject;
    if (jSONObject == null)
      localJSONObject = new JSONObject();
    // Each field is written only when it differs from its parse default; for example, isEnable
    // true with showTime 0 produces a single key.
    if (webViewInfo2.isShow)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), webViewInfo2.isShow);
    if (webViewInfo2.isEnable)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), webViewInfo2.isEnable);
    if (webViewInfo2.showTime != 0)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), webViewInfo2.showTime);
    if (webViewInfo2.duration != 0L)
      JsonUtils.putValue(localJSONObject, StringDecoder.decode(new byte[] {}, new byte[] {}), webViewInfo2.duration);
    return localJSONObject;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject jSONObject)
  {
    parseJson((WebViewInfo2) model, jSONObject);
  }

  /**
   * A model of any other type raises ClassCastException here.
   */
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jSONObject)
  {
    return toJson((WebViewInfo2) model, jSONObject);
  }
}
