/*
 * Reads and writes the two int fields of a SingleKeyConfigItem.IntPair through a JSONObject.
 * Static methods do the work, and the JsonConverter overrides cast the model and delegate to them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.SingleKeyConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class IntPairJsonParser implements JsonConverter {
    /**
     * Leaves the pair unchanged for a null object. Each field falls back to its own default when
     * its key is absent or not numeric, and new Integer throws NumberFormatException if a fallback
     * string is not a valid int.
     */
    public static void readIntPair(SingleKeyConfigItem.IntPair intPair, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // the fallback values are kept as encoded strings and parsed to int
        intPair.first = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        intPair.second = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    }

    public static JSONObject writeIntPair(SingleKeyConfigItem.IntPair intPair, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both values are written even when zero, so reading the result returns the zero rather
        // than the fallback default.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), intPair.first);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), intPair.second);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readIntPair((SingleKeyConfigItem.IntPair) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeIntPair((SingleKeyConfigItem.IntPair) model, jSONObject);
    }
}
