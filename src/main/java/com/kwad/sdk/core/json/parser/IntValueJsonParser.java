/*
 * Maps a single int field to and from one JSON key; both the key and the fallback value are
 * decoded at run time through StringDecoder.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.IntValue;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class IntValueJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((IntValue) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((IntValue) jsonModel, json);
    }

    public static void readFromJson(IntValue intValue, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is parsed with new Integer, which throws NumberFormatException if the
        // decoded text is not an integer. It is used when the key is absent or not numeric.
        intValue.value = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    }

    public static JSONObject writeToJson(IntValue intValue, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters, this one writes the value even when it is 0, so a stored 0
        // reads back as 0 instead of the fallback.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), intValue.value);
        return json;
    }
}
