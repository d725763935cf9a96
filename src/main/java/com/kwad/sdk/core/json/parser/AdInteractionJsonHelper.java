/*
 * Converts an AdInteractionInfo model to and from a JSONObject field by field, using keys returned
 * by StringDecoder.decode. fillFromJson reads each field with the opt accessors, so missing keys
 * fall back to defaults, and it builds a new nested InteractionParams that parses its own
 * sub-object. toJson writes the same fields back and skips some of them at their default values.
 * The two JsonConverter overrides cast the generic JsonModel and delegate to these static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdInteractionJsonHelper implements JsonConverter {
  /**
   * A null object returns before any assignment, so the model keeps all its previous values,
   * including its old params instance.
   */
  public static void fillFromJson(com.kwad.sdk.core.webview.bridge.model.AdInteractionInfo model, JSONObject object) {
    if (object == null) {
      return;
    }
    // optBoolean and optInt without a fallback give false and 0 for a missing or non-convertible
    // key, which are the same values toJson leaves out.
    model.enabled = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.mode = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.pageType = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Unlike the ints above, closeType, landscape, creativeId and adStyle take a fallback that is
    // decoded and parsed from a string on every call; toJson writes these four unconditionally, so
    // the fallback only applies to JSON lacking the key.
    model.closeType =
        object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
            Integer.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    // params is replaced even when the nested key is absent; optJSONObject then passes null to
    // InteractionParams.parseJson, and the new instance holds whatever that method makes of null.
    model.params = new com.kwad.sdk.core.webview.bridge.model.InteractionParams();
    model.params.parseJson(
        object.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    model.landscape = object.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}),
        Boolean.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})).booleanValue());
    model.creativeId =
        object.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
            Long.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
    model.url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.url == JSONObject.NULL) {
      model.url = "";
    }
    model.position = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.adStyle = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}),
        Integer.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
  }

  public static JSONObject toJson(com.kwad.sdk.core.webview.bridge.model.AdInteractionInfo model, JSONObject object) {
    if (object == null) {
      object = new JSONObject();
    }

    // enabled, mode, pageType, url and position are written only when they are not false, zero or
    // empty; for example, mode 0 leaves its key out, and fillFromJson reads that absence back as
    // 0.
    if (model.enabled) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.enabled);
    }
    if (model.mode != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.mode);
    }
    if (model.pageType != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.pageType);
    }
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.closeType);
    JsonUtils.putModel(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.params);
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
        model.landscape);
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
        model.creativeId);
    if (!(model.url == null || model.url.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.url);
    }
    if (model.position != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.position);
    }
    JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.adStyle);
    // The object passed in is returned when one was given, so callers can merge these fields into
    // an existing JSON object.
    return object;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject object) {
    fillFromJson((com.kwad.sdk.core.webview.bridge.model.AdInteractionInfo) model, object);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object) {
    return toJson((com.kwad.sdk.core.webview.bridge.model.AdInteractionInfo) model, object);
  }
}
