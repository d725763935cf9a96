/*
 * Rebuilds an AdListConfig from JSON and writes it back: a list of strings and a list of nested
 * Item objects. fromJson swaps in fresh lists before filling them, so earlier contents are
 * discarded even when the JSON lacks the arrays. Each Item parses its own entry. toJson writes
 * both lists with no empty or null check, into the given JSONObject or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.module.config.AdListConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdListHolder implements JsonConverter {

    public static void fromJson(AdListConfig config, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing array leaves an empty list here rather than null.
        config.stringList = new ArrayList();
        JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A non-string element, JSON null included, fails this cast with
                // ClassCastException, and the rest of the parse is abandoned.
                config.stringList.add((String) array.opt(i));
            }
        }
        config.itemList = new ArrayList();
        JSONArray itemArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (itemArray != null) {
            for (int i2 = 0; i2 < itemArray.length(); i2++) {
                AdListConfig.Item item = new AdListConfig.Item();
                // optJSONObject gives null for a non-object entry. The Item is still added, so
                // unless parseJson throws, itemList ends with exactly one entry per array element.
                item.parseJson(itemArray.optJSONObject(i2));
                config.itemList.add(item);
            }
        }
    }

    public static JSONObject toJson(AdListConfig config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), config.stringList);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), config.itemList);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdListConfig) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdListConfig) jsonModel, json);
    }
}
