/*
 * Maps AdShowVideoH5Info, one int and three boolean flags, to and from a JSON object. Parsing
 * falls back to 0 and false for absent keys, and writing omits exactly those values, so the output
 * holds only the settings that differ from the defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdVideoH5InfoParser implements JsonConverter {
    /**
     * A null object returns at once and leaves all four fields unchanged.
     */
    public static void parseVideoH5Info(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 and optBoolean gives false when the key is missing or its value cannot be
        // converted.
        adShowVideoH5Info.showPageType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adShowVideoH5Info.videoAutoLoopAtH5 = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adShowVideoH5Info.videoMutedAtH5 = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adShowVideoH5Info.videoClickAtH5 = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toVideoH5Json(AdInfo.AdShowVideoH5Info adShowVideoH5Info, JSONObject jSONObject) {
        // A given object is filled in place and returned; null gets a new object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Omitting defaults is safe for a round trip. For example, videoMutedAtH5 false writes no
        // key, and optBoolean on the absent key yields false again.
        if (adShowVideoH5Info.showPageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adShowVideoH5Info.showPageType);
        }
        if (adShowVideoH5Info.videoAutoLoopAtH5) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adShowVideoH5Info.videoAutoLoopAtH5);
        }
        if (adShowVideoH5Info.videoMutedAtH5) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adShowVideoH5Info.videoMutedAtH5);
        }
        if (adShowVideoH5Info.videoClickAtH5) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), adShowVideoH5Info.videoClickAtH5);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseVideoH5Info((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toVideoH5Json((AdInfo.AdShowVideoH5Info) jsonModel, jSONObject);
    }
}
