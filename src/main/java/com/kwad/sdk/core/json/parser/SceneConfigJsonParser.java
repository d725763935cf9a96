/*
 * Copies two int settings of a SceneConfig between the object and a JSONObject, in both
 * directions. The JsonConverter interface exposes this to callers that hold only a JsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.feature.scene.config.model.SceneConfig;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SceneConfigJsonParser implements JsonConverter {
    /**
     * A null json is ignored. Under optInt, a missing or non-numeric value reads as 0.
     */
    public static void fromJson(SceneConfig config, JSONObject json) {
        if (json == null) {
            return;
        }
        config.primaryValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.secondaryValue = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the passed object, or a new one when it is null. Zero values are omitted, which
     * matches the 0 that fromJson reads for a missing key.
     */
    public static JSONObject toJson(SceneConfig config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (config.primaryValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), config.primaryValue);
        }
        if (config.secondaryValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), config.secondaryValue);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((SceneConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SceneConfig) model, json);
    }
}
