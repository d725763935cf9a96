/*
 * Converts NativeAdExtraDataImpl's shake flag and two live-display integers to and from JSON.
 * fromJson reads all three with defaults of false and 0, and toJson writes only non-default
 * values, so a skipped field reads back as the same default. The interface overrides cast
 * JsonModel and forward to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class NativeAdExtraDataConverter implements JsonConverter {

    public static void fromJson(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        nativeAdExtraDataImpl.enableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optInt returns 0 when the key is absent or the value is not numeric, and it coerces
        // strings, so "2" becomes 2.
        nativeAdExtraDataImpl.showLiveStatus = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        nativeAdExtraDataImpl.showLiveStyle = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(NativeAdExtraDataImpl nativeAdExtraDataImpl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (nativeAdExtraDataImpl.enableShake) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdExtraDataImpl.enableShake);
        }
        // For example, showLiveStatus 0 with showLiveStyle 1 produces only the style entry, and
        // reading that object back gives a status of 0 again.
        if (nativeAdExtraDataImpl.showLiveStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdExtraDataImpl.showLiveStatus);
        }
        if (nativeAdExtraDataImpl.showLiveStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), nativeAdExtraDataImpl.showLiveStyle);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((NativeAdExtraDataImpl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((NativeAdExtraDataImpl) jsonModel, jSONObject);
    }
}
