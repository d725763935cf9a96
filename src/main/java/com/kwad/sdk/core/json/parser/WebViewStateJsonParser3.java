/*
 * Converts the single int status of a WebViewState to and from a JSONObject. The JsonConverter
 * overrides make this pair callable with a generic JsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.data.WebViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WebViewStateJsonParser3 implements JsonConverter {
    /**
     * A null json leaves the status as it was; a missing key sets it to 0.
     */
    public static void fromJson(WebViewState state, JSONObject json) {
        if (json == null) {
            return;
        }
        state.status = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A status of 0 is not written. The returned object, either the given one or a new one when
     * json is null, may then have no entry for it.
     */
    public static JSONObject toJson(WebViewState state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (state.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), state.status);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((WebViewState) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewState) model, json);
    }
}
