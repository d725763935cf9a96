/*
 * Maps a ClickActionHandler.ClickInfo to and from JSON through two int fields, type and
 * clickPosition, with keys from StringDecoder.decode; the JsonConverter overrides cast and forward
 * to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ClickTypeJsonHelper implements JsonConverter {
  public static void fillFromJson(com.kwad.components.core.webview.jshandler.ClickActionHandler.ClickInfo model, JSONObject object) {
    if (object == null) {
      return;
    }
    // Missing keys read as 0, and a null object leaves the model unchanged.
    model.type = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    model.clickPosition = object.optInt(StringDecoder.decode(new byte[]{},
        new byte[]{}));
  }

  public static JSONObject toJson(com.kwad.components.core.webview.jshandler.ClickActionHandler.ClickInfo model, JSONObject object) {
    if (object == null) {
      object = new JSONObject();
    }

    // Fields equal to 0 are omitted, and fillFromJson turns a missing key back into 0, so the
    // round trip holds; type 0 with clickPosition 5 produces an object with one key.
    if (model.type != 0) {
      JsonUtils.putValue(object, StringDecoder.decode(new byte[]{}, new byte[]{}), model.type);
    }
    if (model.clickPosition != 0) {
      JsonUtils.putValue(object,
          StringDecoder.decode(new byte[]{}, new byte[]{}),
          model.clickPosition);
    }
    return object;
  }

  @Override
  public final void parseJson(JsonModel model, JSONObject object) {
    fillFromJson((com.kwad.components.core.webview.jshandler.ClickActionHandler.ClickInfo) model, object);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject object) {
    return toJson((com.kwad.components.core.webview.jshandler.ClickActionHandler.ClickInfo) model, object);
  }
}
