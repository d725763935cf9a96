/*
 * Reads and writes an AdMatrixInfo.MerchantLiveReservationInfo, which holds three strings, a
 * count, two flags, a list of URL strings and a nested play-end card. fromJson fills each field
 * with org.json's opt getters, which supply "", 0 or false for missing keys. toJson writes back
 * only values that differ from those defaults, so a round trip restores the same scalar values.
 * The list and the nested card are written unconditionally.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MerchantLiveReservationInfoConverter implements JsonConverter {

    /**
     * A null object leaves every field untouched; otherwise every field below is overwritten, with
     * defaults for any absent keys.
     */
    public static void fromJson(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        merchantLiveReservationInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (merchantLiveReservationInfo.title == JSONObject.NULL) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (merchantLiveReservationInfo.userHeadUrl == JSONObject.NULL) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        // optInt coerces numeric strings, so "12" reads as 12, and an absent or non-numeric value
        // gives 0.
        merchantLiveReservationInfo.bookUserCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        merchantLiveReservationInfo.liveStartTime = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (merchantLiveReservationInfo.liveStartTime == JSONObject.NULL) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        merchantLiveReservationInfo.displayWeakCard = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The list is replaced before the array is looked up, so after a parse it is never null
        // and keeps no entries from an earlier parse; a missing array leaves it empty.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Every element must be a string: any other JSON value, including a JSON null,
                // makes this cast throw ClassCastException and stops the parse partway.
                merchantLiveReservationInfo.bookUserUrlList.add((String) optJSONArray.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new card is built even when the key is missing, and its parseJson then receives null
        // from optJSONObject.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and "" are both skipped, and either one reads back as "" through optString.
        if (!(merchantLiveReservationInfo.title == null || merchantLiveReservationInfo.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.title);
        }
        if (!(merchantLiveReservationInfo.userHeadUrl == null || merchantLiveReservationInfo.userHeadUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.userHeadUrl);
        }
        // A count of 0 is left out and reads back as 0, while a count of 5 is written and read
        // back as 5.
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.bookUserCount);
        }
        if (!(merchantLiveReservationInfo.liveStartTime == null || merchantLiveReservationInfo.liveStartTime.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.displayWeakCard);
        }
        // Unlike the scalar fields, the list is written with no check for emptiness.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.displayBookCount);
        }
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), merchantLiveReservationInfo.playEndCard);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.MerchantLiveReservationInfo) jsonModel, jSONObject);
    }
}
