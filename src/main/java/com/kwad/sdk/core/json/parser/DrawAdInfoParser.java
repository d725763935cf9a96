/*
 * Maps the single forcedWatch flag of DrawAdInfo to and from a JSONObject, with the JsonConverter
 * overrides casting the JsonModel and delegating to the static toJson and fromJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DrawAdInfoParser implements JsonConverter {

    public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written and false is left out. fromJson's optBoolean yields false for a
        // missing key, so both states survive a round trip.
        boolean lookTtl = drawAdInfo.forcedWatch;
        if (lookTtl) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), drawAdInfo.forcedWatch);
        }

        return json;
    }

    /**
     * Returns without touching the model when json is null; otherwise forcedWatch is always
     * overwritten.
     */
    public static void fromJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        drawAdInfo.forcedWatch = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, json);
    }

}
