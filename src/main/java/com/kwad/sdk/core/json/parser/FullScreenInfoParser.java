/*
 * Maps a FullScreenInfo to and from a JSONObject through a single nested interaction object under
 * a key produced by StringDecoder.decode. Both directions hand the nested part to the
 * AdInteractionInfo model itself: parsing goes through its parseJson, and writing goes through
 * JsonHelper.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/** Reads and writes the interaction info nested in AdMatrixInfo.FullScreenInfo. */
public final class FullScreenInfoParser implements JsonConverter {
    public static void fromJson(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh AdInteractionInfo replaces any earlier one before parsing, so no state from a
        // previous parse carries over. optJSONObject passes it null when the key is absent or
        // holds a non-object value.
        fullScreenInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        AdMatrixInfo.AdInteractionInfo adInteractionInfo = fullScreenInfo.interactionInfo;
        adInteractionInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // No default-value check here, unlike the scalar parsers; the nested model is passed to
        // JsonHelper.putJsonModel whatever it holds.
        JsonHelper.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), fullScreenInfo.interactionInfo);
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.FullScreenInfo) jsonModel, json);
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdMatrixInfo.FullScreenInfo) jsonModel, json);
    }
}
