/*
 * Converts an ExtraDisplayInfo's exposeTagInfoList to and from a JSONObject. Parsing builds one
 * ExposeTagInfo per array element and lets each parse itself, while writing hands the whole list
 * to JsonUtils.putValue under a key from StringDecoder.decode; the JsonConverter overrides cast
 * and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ExtraDisplayInfoParser implements JsonConverter {
    public static void parseJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced before the key is looked up, so a json without the array still
        // leaves an empty list, not null, and earlier entries are dropped.
        extraDisplayInfo.exposeTagInfoList = new ArrayList();

        JSONArray optJSONArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray != null) {
            // Elements keep their array order; an array of three objects yields a list of three
            // entries.
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
                // optJSONObject returns null for an element that is not an object, and that null
                // goes straight to the entry's own parseJson.
                exposeTagInfo.parseJson(optJSONArray.optJSONObject(i));
                extraDisplayInfo.exposeTagInfoList.add(exposeTagInfo);
            }
        }
    }

    public static JSONObject toJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the scalar fields in these parsers, the list is written without an emptiness
        // check, so an empty list is still passed to putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), extraDisplayInfo.exposeTagInfoList);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.ExtraDisplayInfo) jsonModel, json);
    }
}
