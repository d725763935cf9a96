/*
 * Maps the two button titles of a live-reservation play-end info model to and from a JSONObject,
 * using keys that StringDecoder produces at run time. The static fillFromJson and toJson hold the
 * logic, and the JsonConverter overrides cast the JsonModel to this type and delegate to them.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class LiveReservationPlayEndInfoJsonParser
        implements JsonConverter {
    public static void fillFromJson(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each title is read with optString and a fallback string built from a second decoded
        // value, so a missing key yields that fallback instead of optString's own default.
        liveReservationPlayEndInfo.detailBtnTitle = json.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        liveReservationPlayEndInfo.reservationBtnTitle = json.optString(
                StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters here, both titles are written with no null or empty check,
        // so what ends up in the object for such values depends on JsonUtils.putValue.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), liveReservationPlayEndInfo.detailBtnTitle);
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), liveReservationPlayEndInfo.reservationBtnTitle);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if the model is not a LiveReservationPlayEndInfo.
        fillFromJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }
}
