/*
 * Converts a WebViewState's enabled flag and int type to and from a JSONObject. The JsonConverter
 * overrides cast the generic model to WebViewState before forwarding.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.WebViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewStateJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((WebViewState) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((WebViewState) jsonModel, json);
    }

    public static void parseJson(WebViewState state, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys read as false and 0, and both fields are overwritten on every non-null call.
        state.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        state.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A null json is replaced by a new JSONObject, so callers always get an object back.
     */
    public static JSONObject toJson(WebViewState state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Defaults are not written: with enabled false and type 0 the returned object gets no new
        // keys, and parsing it back restores the same false and 0.
        if (state.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), state.enabled);
        }
        if (state.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), state.type);
        }
        return json;
    }
}
