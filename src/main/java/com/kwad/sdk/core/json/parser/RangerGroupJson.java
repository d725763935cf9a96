/*
 * Converts a RangerGroup, which holds a name, a checked flag and a list of RangerGroupItem
 * entries, to and from a JSONObject. On read, each array element goes to a fresh RangerGroupItem's
 * own parseJson, so the nested format lives in that class. On write, the whole items list is
 * passed to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.group.model.RangerGroup;
import com.kwad.sdk.ranger.group.model.RangerGroupItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RangerGroupJson implements JsonConverter {

    public static void fillFromJson(RangerGroup rangerGroup, JSONObject jSONObject) {
        if (jSONObject != null) {
            rangerGroup.name = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (rangerGroup.name == JSONObject.NULL) {
                rangerGroup.name = "";
            }
            rangerGroup.checked = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The list is replaced before the array is looked up. After any non-null parse, items
            // is a new list that is empty when the key is absent or not an array, and earlier
            // entries are dropped.
            rangerGroup.items = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    RangerGroupItem rangerGroupItem = new RangerGroupItem();
                    // optJSONObject returns null for an element that is not an object, and that
                    // null is passed on to parseJson. The item is added either way, so the list
                    // length matches the array length.
                    rangerGroupItem.parseJson(optJSONArray.optJSONObject(i));
                    rangerGroup.items.add(rangerGroupItem);
                }
            }
        }
    }

    public static JSONObject toJsonObject(RangerGroup rangerGroup, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rangerGroup.name != null && !rangerGroup.name.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerGroup.name);
        }
        // A false flag is not written. Since optBoolean reads an absent key as false, the flag
        // reads back unchanged.
        if (rangerGroup.checked) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerGroup.checked);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerGroup.items);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((RangerGroup) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((RangerGroup) model, jSONObject);
    }
}
