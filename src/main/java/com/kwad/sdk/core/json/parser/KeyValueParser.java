/*
 * Moves a string key and an int value of a RangerKeyValue between the object and a JSONObject,
 * under keys produced by StringDecoder.decode. fromJson assigns both fields, using "" and 0 for
 * missing entries. toJson writes only a non-empty key and a non-zero value into the given or a new
 * JSONObject, so those defaults round-trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.data.model.RangerKeyValue;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes RangerKeyValue fields; toJson skips fields that hold default values. */
public final class KeyValueParser implements JsonConverter {
    /**
     * Returns early on a null json, leaving both fields unchanged; otherwise both fields are
     * overwritten.
     */
    public static void fromJson(RangerKeyValue rangerKeyValue, JSONObject json) {
        if (json == null) {
            return;
        }
        rangerKeyValue.key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rangerKeyValue.key == JSONObject.NULL) {
            rangerKeyValue.key = "";
        }
        // A non-integer value is truncated by optInt, so a stored 7.9 reads as 7.
        rangerKeyValue.value = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(RangerKeyValue rangerKeyValue, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A pair whose value is 0 and key is null or empty produces no keys at all; for example,
        // key "a" with value 0 writes only the key entry.
        if (!(rangerKeyValue.key == null || rangerKeyValue.key.equals(""))) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerKeyValue.key);
        }
        if (rangerKeyValue.value != 0) {
            JsonHelper.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerKeyValue.value);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RangerKeyValue) jsonModel, json);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((RangerKeyValue) jsonModel, json);
    }
}
