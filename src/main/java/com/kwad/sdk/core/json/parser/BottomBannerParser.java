/*
 * Maps the two integer fields of AdMatrixInfo.BottomBannerInfo, banner size type and banner ad
 * type, to and from a JSONObject under decoded keys. The JsonConverter overrides cast JsonModel
 * and pass it to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class BottomBannerParser implements JsonConverter {
    public static void parseFrom(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // An absent key, or a value org.json cannot coerce to a number, reads as 0. A null json
        // returns before either field is touched.
        bottomBannerInfo.bannerSizeType = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        bottomBannerInfo.bannerAdType = json.optInt(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are left out, since parseFrom turns a missing key back into 0.
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), bottomBannerInfo.bannerAdType);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((AdMatrixInfo.BottomBannerInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.BottomBannerInfo) model, json);
    }
}
