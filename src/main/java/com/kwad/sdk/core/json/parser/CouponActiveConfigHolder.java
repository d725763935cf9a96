/*
 * Converts a coupon activity configuration between its model and a JSONObject, covering three
 * ints, three strings and three nested models. Reading takes scalars through optInt and optString,
 * so missing keys give 0 or an empty string. It then replaces each nested model with a new
 * instance that parses its own sub-object. Writing skips zero numbers and null or empty strings,
 * but hands the three nested models to putModel unconditionally. parseJson and toJson only cast
 * the generic model and delegate to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CouponActiveConfigHolder implements JsonConverter {
    public static void readCouponActiveConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject jSONObject) {
        // A null source returns before anything runs, so the nested models are not replaced and
        // keep their previous values, possibly null.
        if (jSONObject == null) {
            return;
        }
        couponActiveConfig.popUpShowTimeSeconds = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString yields an empty string for a missing key and the string form of a non-string
        // value, such as "5" for a number.
        couponActiveConfig.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (couponActiveConfig.title == JSONObject.NULL) {
            couponActiveConfig.title = "";
        }
        couponActiveConfig.secondTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (couponActiveConfig.secondTitle == JSONObject.NULL) {
            couponActiveConfig.secondTitle = "";
        }
        couponActiveConfig.bottomTitle = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (couponActiveConfig.bottomTitle == JSONObject.NULL) {
            couponActiveConfig.bottomTitle = "";
        }
        // videoThreshold and videoSeconds follow the same rule as popUpShowTimeSeconds: an absent
        // or non-numeric entry gives 0.
        couponActiveConfig.videoThreshold = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        couponActiveConfig.videoSeconds = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fresh instance is made on each read, so any earlier nested config held by the model is
        // dropped rather than updated in place. optJSONObject gives null when the key is missing
        // or does not hold an object.
        couponActiveConfig.couponOpenConfig = new TemplateConfig();
        couponActiveConfig.couponOpenConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        couponActiveConfig.couponInfoConfig = new TemplateConfig();
        couponActiveConfig.couponInfoConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        couponActiveConfig.activityInfo = new ActivityInfo();
        couponActiveConfig.activityInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject writeCouponActiveConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (couponActiveConfig.popUpShowTimeSeconds != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.popUpShowTimeSeconds);
        }
        // Strings go out only when non-null and non-empty; this matches optString's empty default
        // on the read side, so an omitted title reads back as "".
        if (couponActiveConfig.title != null && !couponActiveConfig.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.title);
        }
        if (couponActiveConfig.secondTitle != null && !couponActiveConfig.secondTitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.secondTitle);
        }
        if (couponActiveConfig.bottomTitle != null && !couponActiveConfig.bottomTitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.bottomTitle);
        }
        if (couponActiveConfig.videoThreshold != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.videoThreshold);
        }
        if (couponActiveConfig.videoSeconds != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.videoSeconds);
        }
        // Unlike the scalar fields these have no guard, so what happens with a null nested model
        // is left to putModel.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.couponOpenConfig);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.couponInfoConfig);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), couponActiveConfig.activityInfo);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readCouponActiveConfig((SdkConfigData.CouponActiveConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeCouponActiveConfig((SdkConfigData.CouponActiveConfig) jsonModel, jSONObject);
    }
}
