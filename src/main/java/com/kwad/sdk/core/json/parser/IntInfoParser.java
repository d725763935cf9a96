/*
 * Maps the single int value of an IntInfo to and from a JSONObject through the static fillFromJson
 * and buildJson pair, which the JsonConverter overrides call after casting.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.handler.data.IntInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class IntInfoParser implements JsonConverter {

    public static void fillFromJson(IntInfo intInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing or non-numeric entry, replacing any earlier value.
        intInfo.value = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject buildJson(IntInfo intInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        int value = intInfo.value;
        // Zero is skipped, which matches the 0 that optInt returns for a missing key.
        if (value != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((IntInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((IntInfo) jsonModel, json);
    }
}
