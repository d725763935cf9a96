/*
 * Copies a web-card video's placement between a WebCardVideoPositionHandler.VideoPosition and a
 * JSONObject. The placement has four double fields (margin, width and height-to-width ratios) and
 * five int fields (margins, size, border radius), each keyed by a string from
 * StringDecoder.decode. toJson writes only non-zero fields onto the given or a new object, and the
 * JsonConverter overrides cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class VideoPositionConverter implements JsonConverter {
    public static void fromJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jsonObject) {
        // A null object returns at once, so every field of videoPosition keeps its previous value.
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0.0, when a key is missing or its value is not numeric, so
        // absent ratios come back as NaN.
        videoPosition.leftMarginRation = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.topMarginRation = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.widthRation = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.heightWidthRation = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt falls back to 0 for a missing or non-numeric key, and a numeric string such as
        // "12" is coerced to 12.
        videoPosition.leftMargin = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.topMargin = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.width = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoPosition.borderRadius = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject jsonObject) {
        // Passing an existing object lets a caller add these fields to it; the same instance is
        // returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        double leftMarginRation = videoPosition.leftMarginRation;
        // Zero is treated as unset: a ratio of 0.0 leaves the key out rather than writing 0.
        if (leftMarginRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), leftMarginRation);
        }
        double topMarginRation = videoPosition.topMarginRation;
        if (topMarginRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), topMarginRation);
        }
        double widthRation = videoPosition.widthRation;
        if (widthRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), widthRation);
        }
        double heightWidthRation = videoPosition.heightWidthRation;
        if (heightWidthRation != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), heightWidthRation);
        }
        int leftMargin = videoPosition.leftMargin;
        // The int fields follow the same rule, so a left margin of 0 produces no key.
        if (leftMargin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), leftMargin);
        }
        int topMargin = videoPosition.topMargin;
        if (topMargin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), topMargin);
        }
        int width = videoPosition.width;
        if (width != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), width);
        }
        int height = videoPosition.height;
        if (height != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }
        int borderRadius = videoPosition.borderRadius;
        if (borderRadius != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), borderRadius);
        }
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast selects the static overload; with a JsonModel argument the call would bind to
        // this method and recurse.
        return toJson((WebCardVideoPositionHandler.VideoPosition) jsonModel, jsonObject);
    }
}
