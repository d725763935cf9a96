/*
 * Reads and writes the timing fields of AdMatrixInfo.AggregationCardInfo as JSON, with the
 * JsonConverter overrides casting a JsonModel and forwarding to the static methods. changeTime and
 * maxTimesPerDay are ints that default to 0 and are left out of the output when 0. intervalTime is
 * a long with its own fallback and is always written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AggregationCardInfoJsonHelper implements JsonConverter {
    public static void parseJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        // A null object returns and leaves all three fields unchanged.
        if (json == null) {
            return;
        }

        aggregationCardInfo.changeTime = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        aggregationCardInfo.maxTimesPerDay = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback for a missing intervalTime is parsed from a decoded string on every call by
        // new Long(String), which throws NumberFormatException if that text is not a decimal long.
        aggregationCardInfo.intervalTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
    }

    public static JSONObject toJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject json) {
        // Writes into the caller's object when given, keeping whatever keys it already has.
        JSONObject result = json == null ? new JSONObject() : json;
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregationCardInfo.changeTime);
        }

        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregationCardInfo.maxTimesPerDay);
        }

        // Written even when 0, unlike the two ints above, so this key is always present in the
        // output.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregationCardInfo.intervalTime);
        return result;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AggregationCardInfoJsonHelper.parseJson(((AdMatrixInfo.AggregationCardInfo) model), json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return AggregationCardInfoJsonHelper.toJson(((AdMatrixInfo.AggregationCardInfo) model), json);
    }
}
