/*
 * Maps the boolean enabled flag of a ToggleParam to one JSON key from StringDecoder.decode; the
 * JsonConverter methods cast the model and forward to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.params.ToggleParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class ToggleAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((ToggleParam) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((ToggleParam) model, json);
    }

    public static void populate(ToggleParam toggleParam, JSONObject json) {
        if (json != null) {
            // optBoolean returns false for a missing key and also accepts the strings "true" and
            // "false", ignoring case.
            toggleParam.enabled = json.optBoolean(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject serialize(ToggleParam toggleParam, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        boolean enabled = toggleParam.enabled;
        // Only true is written; false leaves the key out, and populate reads that back as false.
        if (enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), enabled);
        }
        return json;
    }
}
