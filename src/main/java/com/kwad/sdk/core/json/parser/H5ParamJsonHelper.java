/*
 * Converts an H5Param holding four string fields, url, title, extra and token, between the model
 * and a JSONObject, using keys from StringDecoder.decode. fillFromJson and toJson form a round
 * trip in which an empty string and an absent key mean the same thing. The JsonConverter overrides
 * cast the generic model and call the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class H5ParamJsonHelper implements JsonConverter {
  public static void fillFromJson(com.kwad.sdk.core.webview.hybrid.model.H5Param model, JSONObject object) {
    if (object == null) {
      return;
    }
    // optString returns an empty string when the key is missing, so after this method every field
    // is non-null; when the object itself is null, nothing is assigned.
    model.url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.url == JSONObject.NULL) {
      model.url = "";
    }
    model.title = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.title == JSONObject.NULL) {
      model.title = "";
    }
    model.extra = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.extra == JSONObject.NULL) {
      model.extra = "";
    }
    model.token = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.token == JSONObject.NULL) {
      model.token = "";
    }
  }

  public static JSONObject toJson(com.kwad.sdk.core.webview.hybrid.model.H5Param model, JSONObject object) {
    if (object == null) {
      object = new JSONObject();
    }

    // Null and empty strings are both skipped, so a model with url null and title "" writes
    // neither key, and parsing that output yields empty strings for both.
    if (!(model.url == null || model.url.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.url);
    }
    if (!(model.title == null || model.title.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.title);
    }
    if (!(model.extra == null || model.extra.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.extra);
    }
    if (!(model.token == null || model.token.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.token);
    }
    return object;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject object) {
    fillFromJson((com.kwad.sdk.core.webview.hybrid.model.H5Param) model, object);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object) {
    return toJson((com.kwad.sdk.core.webview.hybrid.model.H5Param) model, object);
  }
}
