/*
 * Converts a HybridLoadMsg, a flat record of six string fields and three int fields, to and from a
 * JSONObject with keys from StringDecoder.decode. fillFromJson reads each field with the opt
 * accessors, so missing keys become empty strings or 0, and toJson writes only the fields that
 * differ from those defaults. The two directions therefore round-trip a model whose strings are
 * non-null. The JsonConverter overrides cast the generic model and forward to these static
 * methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class HybridLoadMsgJsonHelper implements JsonConverter {
  /**
   * A null object returns at once and leaves every field of the model as it was.
   */
  public static void fillFromJson(HybridLoadMsg model, JSONObject object) {
    if (object == null) {
      return;
    }
    model.sceneId = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.sceneId == JSONObject.NULL) {
      model.sceneId = "";
    }
    model.h5Version = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.h5Version == JSONObject.NULL) {
      model.h5Version = "";
    }
    // loadType, state and failState use optInt with no fallback, so an absent or non-numeric value
    // such as "abc" becomes 0.
    model.loadType = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.state = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.interval = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.interval == JSONObject.NULL) {
      model.interval = "";
    }
    model.failState = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.failReason = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.failReason == JSONObject.NULL) {
      model.failReason = "";
    }
    model.url = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.url == JSONObject.NULL) {
      model.url = "";
    }
    model.packageUrl = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    if (model.packageUrl == JSONObject.NULL) {
      model.packageUrl = "";
    }
  }

  public static JSONObject toJson(HybridLoadMsg model, JSONObject object) {
    if (object == null) {
      object = new JSONObject();
    }

    // Every field is guarded: strings are skipped when null or empty, and ints when 0. A model
    // where only failState is 2 and failReason is non-empty produces an object with just those two
    // keys.
    if (!(model.sceneId == null || model.sceneId.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.sceneId);
    }
    if (!(model.h5Version == null || model.h5Version.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.h5Version);
    }
    if (model.loadType != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.loadType);
    }
    if (model.state != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.state);
    }
    if (!(model.interval == null || model.interval.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.interval);
    }
    if (model.failState != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.failState);
    }
    if (!(model.failReason == null || model.failReason.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.failReason);
    }
    if (!(model.url == null || model.url.equals(""))) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.url);
    }
    if (!(model.packageUrl == null || model.packageUrl.equals(""))) {
      JsonUtils.putValue(object,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.packageUrl);
    }
    // Returns the object it was given, or the new one created above, with these keys added to
    // whatever it already held.
    return object;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject object) {
    fillFromJson((HybridLoadMsg) model, object);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object) {
    return toJson((HybridLoadMsg) model, object);
  }
}
