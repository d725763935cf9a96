/*
 * Reads and writes a ViewportParam's int value under a key from StringDecoder.decode, with
 * parseJson and toJson casting the model and forwarding to populate and serialize.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.params.ViewportParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class ViewportAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((ViewportParam) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((ViewportParam) model, json);
    }

    public static void populate(ViewportParam viewportParam, JSONObject json) {
        // When json is non-null, the default is built on every call before optInt runs, even if
        // the key is present; it is used only when the key is missing or can't be read as an int.
        if (json != null) {
            // the fallback value is parsed from an encoded string
            viewportParam.value = json.optInt(StringDecoder.decode(new byte[0], new byte[0]), new Integer(StringDecoder.decode(new byte[0], new byte[0])).intValue());
        }
    }

    public static JSONObject serialize(ViewportParam viewportParam, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // There is no zero check here: value is always written, 0 included, so the key is always
        // present in the output.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), viewportParam.value);
        return json;
    }
}
