/*
 * Moves a StatusResult's int status between the model and one JSON key from StringDecoder.decode;
 * the converter entry points cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.status.StatusResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class StatusResultAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((StatusResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((StatusResult) model, json);
    }

    /**
     * A null json leaves status unchanged; otherwise a missing or non-numeric entry sets it to 0.
     */
    public static void populate(StatusResult statusResult, JSONObject json) {
        if (json != null) {
            statusResult.status = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject serialize(StatusResult statusResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = statusResult.status;
        // A status of 0 adds no key, so the returned json is unchanged by this call.
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), status);
        }
        return json;
    }
}
