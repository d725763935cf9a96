/*
 * Reads and writes the int status of a PageStatusParam as one JSON key named by
 * StringDecoder.decode; the converter methods cast the model and call the static populate and
 * serialize.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.params.PageStatusParam;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class PageStatusAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((PageStatusParam) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((PageStatusParam) model, json);
    }

    public static void populate(PageStatusParam pageStatusParam, JSONObject json) {
        if (json != null) {
            // A missing or non-numeric value becomes 0.
            pageStatusParam.status = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject serialize(PageStatusParam pageStatusParam, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int status = pageStatusParam.status;
        // Status 0 is left out, and populate reads the missing key back as 0, so the round trip
        // still holds.
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), status);
        }
        return json;
    }
}
