/*
 * Converts a ShakeInfo nested in AdMatrixInfo to and from JSON: two strings, two ints and one
 * boolean. parseJson overwrites all five fields, defaulting to an empty string, 0 or false. toJson
 * writes only the values that differ from those defaults, into the given JSONObject or a new one,
 * and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ShakeInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.ShakeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.ShakeInfo) jsonModel, json);
    }

    /**
     * A null json returns early and leaves the existing field values unchanged.
     */
    public static void parseJson(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        shakeInfo.title = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (shakeInfo.title == JSONObject.NULL) {
            shakeInfo.title = "";
        }
        shakeInfo.subtitle = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (shakeInfo.subtitle == JSONObject.NULL) {
            shakeInfo.subtitle = "";
        }
        // acceleration and componentIndex read 0, and clickDisabled reads false, when their keys
        // are absent.
        shakeInfo.acceleration = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shakeInfo.clickDisabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        shakeInfo.componentIndex = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // title and subtitle are skipped when null or empty, so a null title parses back as an
        // empty string.
        if (!(shakeInfo.title == null || shakeInfo.title.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), shakeInfo.title);
        }
        if (!(shakeInfo.subtitle == null || shakeInfo.subtitle.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), shakeInfo.subtitle);
        }
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), shakeInfo.acceleration);
        }
        // Only a true clickDisabled is stored, because absence already parses as false.
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), shakeInfo.clickDisabled);
        }
        // Negative values are written; only 0 is skipped.
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), shakeInfo.componentIndex);
        }
        return json;
    }
}
