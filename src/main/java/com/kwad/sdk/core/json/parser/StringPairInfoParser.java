/*
 * Serializes the key and value strings of a StringPairInfo to and from a JSONObject. The
 * JsonConverter methods cast and delegate to the static fillFromJson and buildJson, and buildJson
 * reuses the supplied object when one is given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.data.StringPairInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StringPairInfoParser implements JsonConverter {

    public static void fillFromJson(StringPairInfo stringPairInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives "" for a missing entry and never returns null, so both fields are
        // non-null after parsing a non-null object.
        stringPairInfo.key = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (stringPairInfo.key == JSONObject.NULL) {
            stringPairInfo.key = "";
        }
        stringPairInfo.value = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (stringPairInfo.value == JSONObject.NULL) {
            stringPairInfo.value = "";
        }
    }

    public static JSONObject buildJson(StringPairInfo stringPairInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        String key = stringPairInfo.key;
        // Empty strings are dropped like nulls. A pair with key "" and value "x" therefore yields
        // only the value entry, and parsing it back restores key as "".
        if (key != null && !key.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), stringPairInfo.key);
        }
        String value = stringPairInfo.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), stringPairInfo.value);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Throws ClassCastException if the model is not a StringPairInfo.
        fillFromJson((StringPairInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((StringPairInfo) jsonModel, json);
    }
}
