/*
 * Copies the four numeric fields of an AdRequestInfo to and from a JSONObject. The static pair
 * does the work, and the two JsonConverter overrides cast the generic model and delegate to them.
 * toJson writes only non-zero fields, and parseJson reads missing keys back as zero through optInt
 * and optLong, so a zero field round-trips as an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdRequestInfoParser implements JsonConverter {
    /**
     * A null json leaves every field as it was. Otherwise each field is overwritten and takes 0
     * when its key is absent or not numeric.
     */
    public static void parseJson(AdRequestInfo adRequestInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adRequestInfo.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adRequestInfo.taskType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adRequestInfo.count = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adRequestInfo.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdRequestInfo adRequestInfo, JSONObject json) {
        // When the caller supplies an object, the fields are written into it, keys already present
        // there are kept, and that same instance is returned.
        JSONObject result = json == null ? new JSONObject() : json;
        int adStyle = adRequestInfo.adStyle;
        if (adStyle != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), adStyle);
        }
        int taskType = adRequestInfo.taskType;
        if (taskType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), taskType);
        }
        int count = adRequestInfo.count;
        if (count != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        }
        long timestamp = adRequestInfo.timestamp;
        if (timestamp != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A JsonModel of any other type fails here with ClassCastException.
        parseJson((AdRequestInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdRequestInfo) jsonModel, json);
    }
}
