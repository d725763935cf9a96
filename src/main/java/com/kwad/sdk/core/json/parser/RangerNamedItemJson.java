/*
 * Reads and writes the name and value strings of a RangerNamedItem through a JSONObject. The
 * static fillFromJson and toJsonObject do the work; parseJson and toJson are the JsonConverter
 * entry points that cast the model and call them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.item.model.RangerNamedItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class RangerNamedItemJson implements JsonConverter {

    /**
     * A null object is ignored, leaving name and value as they were. An absent key gives an empty
     * string, not null.
     */
    public static void fillFromJson(RangerNamedItem rangerNamedItem, JSONObject jSONObject) {
        if (jSONObject != null) {
            rangerNamedItem.name = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (rangerNamedItem.name == JSONObject.NULL) {
                rangerNamedItem.name = "";
            }
            rangerNamedItem.value = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (rangerNamedItem.value == JSONObject.NULL) {
                rangerNamedItem.value = "";
            }
        }
    }

    /**
     * Fields go into the given object, or into a new one when it is null. A null or empty name or
     * value is skipped, so a model with name "a" and value "" writes only the name entry.
     */
    public static JSONObject toJsonObject(RangerNamedItem rangerNamedItem, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (rangerNamedItem.name != null && !rangerNamedItem.name.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerNamedItem.name);
        }
        if (rangerNamedItem.value != null && !rangerNamedItem.value.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerNamedItem.value);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((RangerNamedItem) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((RangerNamedItem) model, jSONObject);
    }
}
