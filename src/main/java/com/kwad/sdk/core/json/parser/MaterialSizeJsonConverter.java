/*
 * Maps an AdInfo.MaterialSize width and height to and from JSON through the JsonConverter
 * interface, with each key name produced by StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MaterialSizeJsonConverter implements JsonConverter {
    /**
     * A null object returns early and keeps the old size; a missing key sets that dimension to 0
     * through optInt.
     */
    public static void parseMaterialSize(AdInfo.MaterialSize materialSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        materialSize.width = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialSize.height = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Dimensions of 0 are left out, so a size of 0 by 720 writes only the height key, and parsing
     * it back gives width 0 again. A null jsonObject is replaced by a new one, and that object is
     * returned.
     */
    public static JSONObject toMaterialSizeJson(AdInfo.MaterialSize materialSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (materialSize.width != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialSize.width);
        }
        if (materialSize.height != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialSize.height);
        }
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMaterialSize((AdInfo.MaterialSize) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMaterialSizeJson((AdInfo.MaterialSize) jsonModel, jsonObject);
    }
}
