/*
 * Converts a RangerItemList, which is a list of RangerNamedItem entries stored under one array
 * key, to and from a JSONObject. Each array element is parsed by its own RangerNamedItem instance.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.item.model.RangerItemList;
import com.kwad.sdk.ranger.item.model.RangerNamedItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RangerItemListJson implements JsonConverter {

    public static void fillFromJson(RangerItemList rangerItemList, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A fresh list is set on every non-null parse. This means items never keeps earlier
            // entries and is empty when the array is missing.
            rangerItemList.items = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    RangerNamedItem rangerNamedItem = new RangerNamedItem();
                    // An element that is not a JSON object arrives here as null, yet an entry is
                    // still added for it, which keeps one entry per array index.
                    rangerNamedItem.parseJson(optJSONArray.optJSONObject(i));
                    rangerItemList.items.add(rangerNamedItem);
                }
            }
        }
    }

    public static JSONObject toJsonObject(RangerItemList rangerItemList, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The list is written with no emptiness check, unlike the string fields, so its key is
        // passed to putValue even when the list is empty.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItemList.items);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((RangerItemList) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((RangerItemList) model, jSONObject);
    }
}
