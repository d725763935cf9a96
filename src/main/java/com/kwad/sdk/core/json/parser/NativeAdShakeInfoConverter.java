/*
 * Converts AdInfo.NativeAdShakeInfo's integer acceleration and its enableShake flag to and from
 * JSON. Only non-default values are written, so an omitted entry reads back through optInt or
 * optBoolean as 0 or false.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class NativeAdShakeInfoConverter implements JsonConverter {

    public static void fromJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        // Null input leaves both fields as they were.
        if (jSONObject == null) {
            return;
        }
        nativeAdShakeInfo.acceleration = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optBoolean also accepts the strings "true" and "false" in any letter case, and any other
        // value gives false.
        nativeAdShakeInfo.enableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Negative values are kept and only exactly 0 is dropped, so -3 round-trips as -3 and 0
        // round-trips as 0.
        if (nativeAdShakeInfo.acceleration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdShakeInfo.acceleration);
        }
        if (nativeAdShakeInfo.enableShake) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdShakeInfo.enableShake);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdInfo.NativeAdShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdInfo.NativeAdShakeInfo) jsonModel, jSONObject);
    }
}
