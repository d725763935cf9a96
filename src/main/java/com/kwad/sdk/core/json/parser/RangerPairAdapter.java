/*
 * Converts a RangerInfoItem's key and value strings to and from JSON, each stored under its own
 * key from StringDecoder.decode. parseJson and toJson cast the model and delegate to the static
 * helpers. Both fields follow the same rule: they are read with optString and written only when
 * non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.RangerInfo.RangerInfoItem;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class RangerPairAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((RangerInfoItem) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((RangerInfoItem) model, json);
    }

    /**
     * Both fields are overwritten on each call with a non-null json; a pair whose JSON lacks the
     * value key ends up with value "".
     */
    public static void populate(RangerInfoItem rangerInfoItem, JSONObject json) {
        if (json != null) {
            if ((rangerInfoItem.key = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                rangerInfoItem.key = "";
            }
            if ((rangerInfoItem.value = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                rangerInfoItem.value = "";
            }
        }
    }

    public static JSONObject serialize(RangerInfoItem rangerInfoItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String key = rangerInfoItem.key;
        // The two fields are checked separately, so a pair with an empty key but a non-empty value
        // still writes the value alone.
        if (key != null && !key.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), rangerInfoItem.key);
        }
        String value = rangerInfoItem.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), rangerInfoItem.value);
        }
        return json;
    }
}
