/*
 * Serialises the two int fields of AdMatrixInfo.EndCardInfo into a JSONObject and reads them back.
 * toJson omits zero values, and fromJson uses optInt, which returns 0 for a missing key, so a zero
 * round-trips as an absent key. The overrides cast the JsonModel to EndCardInfo and call the
 * statics.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class EndCardInfoParser implements JsonConverter {

    public EndCardInfoParser() {

    }

    public static JSONObject toJson(AdMatrixInfo.EndCardInfo endCardInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // For example, cardShowPlayCount 3 with cardType 0 produces an object with one entry, and
        // reading it back sets cardType to 0 again.
        int cardShowPlayCount = endCardInfo.cardShowPlayCount;
        if (cardShowPlayCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), endCardInfo.cardShowPlayCount);
        }

        int cardType = endCardInfo.cardType;
        if (cardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), endCardInfo.cardType);
        }

        return json;
    }

    /**
     * json is the target model and endCardInfo the source; a null source leaves the model
     * unchanged. optInt also gives 0 when the stored value cannot be read as a number.
     */
    public static void fromJson(AdMatrixInfo.EndCardInfo json, JSONObject endCardInfo) {
        if (endCardInfo == null) {
            return;
        }
        json.cardShowPlayCount = endCardInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        json.cardType = endCardInfo.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdMatrixInfo.EndCardInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.EndCardInfo) model, json);
    }

}
