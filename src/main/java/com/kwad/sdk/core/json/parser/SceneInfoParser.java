/*
 * Converts a SceneInfo, which holds a scene id plus a list of PackageInfo items, to and from JSON.
 * On input each array element is parsed by PackageInfo.parseJson; on output the whole list is
 * handed to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.packages.model.PackageInfo;
import com.kwad.sdk.packages.model.SceneInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SceneInfoParser implements JsonConverter {

    public static void fillFromJson(SceneInfo sceneInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        sceneInfo.sceneId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneInfo.sceneId == JSONObject.NULL) {
            sceneInfo.sceneId = "";
        }
        // The list is replaced on every parse, so an absent or non-array items key leaves an empty
        // list rather than the old items.
        sceneInfo.items = new ArrayList();
        JSONArray itemsArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (itemsArray != null) {
            for (int i = 0; i < itemsArray.length(); i++) {
                PackageInfo item = new PackageInfo();
                // optJSONObject returns null for an element that is not an object, and the loop
                // does not skip such elements.
                item.parseJson(itemsArray.optJSONObject(i));
                sceneInfo.items.add(item);
            }
        }
    }

    public static JSONObject buildJson(SceneInfo sceneInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        String sceneId = sceneInfo.sceneId;
        if (sceneId != null && !sceneId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneInfo.sceneId);
        }
        // Unlike the scene id, items is written with no emptiness check, so an empty or null list
        // is still passed to putValue.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneInfo.items);
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((SceneInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((SceneInfo) jsonModel, json);
    }
}
