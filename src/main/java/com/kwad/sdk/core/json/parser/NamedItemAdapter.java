/*
 * Converts a NamedItem's single name string to and from a JSONObject under a key from
 * StringDecoder.decode, with the JsonConverter methods casting the model and forwarding to the
 * static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jsbridge.NamedItem;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class NamedItemAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((NamedItem) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((NamedItem) model, json);
    }

    /**
     * With a non-null json the name is always overwritten; a missing key gives "" from optString,
     * not null.
     */
    public static void populate(NamedItem namedItem, JSONObject json) {
        if (json != null) {
            if ((namedItem.name = json.optString(StringDecoder.decode(new byte[0], new byte[0]))) == JSONObject.NULL) {
                namedItem.name = "";
            }
        }
    }

    public static JSONObject serialize(NamedItem namedItem, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String name = namedItem.name;
        // A null or empty name writes nothing, so a missing key and "" mean the same thing when
        // read back.
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), namedItem.name);
        }
        return json;
    }
}
