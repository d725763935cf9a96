/*
 * Copies two int settings between an AdStyleInfo.AdBrowseInfo model and a JSONObject. fromJson
 * reads both settings, and returns at once with the model untouched when the JSON is null. toJson
 * writes only nonzero settings, into the given object or a new one. The JsonConverter overrides
 * cast the generic JsonModel to this type and delegate, so any other model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdBrowseInfoHolder implements JsonConverter {

    public static void fromJson(AdStyleInfo.AdBrowseInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not numeric, so a missing setting resets the
        // field to 0.
        info.enableAdBrowse = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.adBrowseDuration = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdStyleInfo.AdBrowseInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset and left out, and fromJson reads the missing key back as 0.
        if (!(info.enableAdBrowse == 0)) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.enableAdBrowse);
        }
        if (!(info.adBrowseDuration == 0)) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.adBrowseDuration);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdStyleInfo.AdBrowseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.AdBrowseInfo) jsonModel, json);
    }
}
