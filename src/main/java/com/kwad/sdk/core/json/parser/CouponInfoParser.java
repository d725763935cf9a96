/*
 * Converts a CouponInfo model to and from org.json objects, one field at a time: seven string
 * display fields, each under a key produced by StringDecoder.decode. parseJson and toJson are the
 * JsonConverter entry points; they cast the generic JsonModel and pass it to the static read and
 * write methods, which do the work. Both methods handle the fields in the same order. A missing
 * key reads as an empty string, and the writer leaves out empty strings, so such a field stays
 * absent after a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CouponInfoParser implements JsonConverter {
    /**
     * A null jsonObject returns at once and leaves couponInfo untouched. Otherwise all seven
     * fields are overwritten with optString, which yields an empty string for an absent key, so
     * earlier values never survive a read.
     */
    public static void readCouponInfo(CouponInfo couponInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each key is decoded on every call from its byte arrays. For a value to survive a round
        // trip, the read and the write of the same field must decode to the same key.
        couponInfo.displayName = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        String empty = "";
        if (couponInfo.displayName == JSONObject.NULL) {
            couponInfo.displayName = empty;
        }
        couponInfo.displayTitle = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayTitle == JSONObject.NULL) {
            couponInfo.displayTitle = empty;
        }
        couponInfo.displayValue = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayValue == JSONObject.NULL) {
            couponInfo.displayValue = empty;
        }
        couponInfo.displayBase = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayBase == JSONObject.NULL) {
            couponInfo.displayBase = empty;
        }
        couponInfo.displayType = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayType == JSONObject.NULL) {
            couponInfo.displayType = empty;
        }
        couponInfo.displayActionWords = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayActionWords == JSONObject.NULL) {
            couponInfo.displayActionWords = empty;
        }
        couponInfo.displayDiscount = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (couponInfo.displayDiscount == JSONObject.NULL) {
            couponInfo.displayDiscount = empty;
        }
    }

    /**
     * Fills the given jsonObject, or a new one when it is null, and returns that object, so one
     * object can collect several models. A field is put only when it is non-null and non-empty.
     * For example, displayTitle "" and displayValue "10", with the other fields null, give an
     * object holding only the displayValue key.
     */
    public static JSONObject writeCouponInfo(CouponInfo couponInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String displayName = couponInfo.displayName;
        if (displayName != null && !displayName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayName);
        }
        String displayTitle = couponInfo.displayTitle;
        if (displayTitle != null && !displayTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayTitle);
        }
        String displayValue = couponInfo.displayValue;
        if (displayValue != null && !displayValue.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayValue);
        }
        String displayBase = couponInfo.displayBase;
        if (displayBase != null && !displayBase.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayBase);
        }
        String displayType = couponInfo.displayType;
        if (displayType != null && !displayType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayType);
        }
        String displayActionWords = couponInfo.displayActionWords;
        if (displayActionWords != null && !displayActionWords.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayActionWords);
        }
        String displayDiscount = couponInfo.displayDiscount;
        if (displayDiscount != null && !displayDiscount.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), couponInfo.displayDiscount);
        }
        return jsonObject;
    }

    /**
     * Casts jsonModel to CouponInfo, so any other JsonModel type throws ClassCastException before
     * anything is read.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readCouponInfo((CouponInfo) jsonModel, jsonObject);
    }

    /**
     * Uses the same cast as parseJson. When the passed jsonObject is non-null, it is also the
     * object returned.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeCouponInfo((CouponInfo) jsonModel, jsonObject);
    }
}
