/*
 * Converts a CycleAggregateInfo model to and from JSON as three URL strings under keys produced by
 * StringDecoder.decode. parseJson and toJson cast the generic JsonModel to CycleAggregateInfo and
 * pass it to the static read and write methods. An empty string marks an unset URL on both sides:
 * reading an absent key gives "", and writing skips null or "" values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo.CycleAggregateInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CycleAggregateInfoParser implements JsonConverter {
    /**
     * A null jsonObject leaves the model as it was. Otherwise all three URLs are replaced, using
     * optString's empty-string result for missing keys, in the same order the writer uses.
     */
    public static void readCycleAggregateInfo(CycleAggregateInfo cycleAggregateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        String empty = "";
        cycleAggregateInfo.cutIconUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (cycleAggregateInfo.cutIconUrl == JSONObject.NULL) {
            cycleAggregateInfo.cutIconUrl = empty;
        }
        cycleAggregateInfo.refreshIconUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (cycleAggregateInfo.refreshIconUrl == JSONObject.NULL) {
            cycleAggregateInfo.refreshIconUrl = empty;
        }
        cycleAggregateInfo.convertIconUrl = jsonObject.optString(StringDecoder.decode(new byte[0], new byte[0]));
        if (cycleAggregateInfo.convertIconUrl == JSONObject.NULL) {
            cycleAggregateInfo.convertIconUrl = empty;
        }
    }

    /**
     * Adds to the supplied object, or a new one when it is null, and returns that object. For
     * example, a set cutIconUrl with the other two URLs null gives a one-key object.
     */
    public static JSONObject writeCycleAggregateInfo(CycleAggregateInfo cycleAggregateInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String cutIconUrl = cycleAggregateInfo.cutIconUrl;
        if (cutIconUrl != null && !cutIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), cycleAggregateInfo.cutIconUrl);
        }
        String refreshIconUrl = cycleAggregateInfo.refreshIconUrl;
        if (refreshIconUrl != null && !refreshIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), cycleAggregateInfo.refreshIconUrl);
        }
        String convertIconUrl = cycleAggregateInfo.convertIconUrl;
        if (convertIconUrl != null && !convertIconUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), cycleAggregateInfo.convertIconUrl);
        }
        return jsonObject;
    }

    /**
     * Throws ClassCastException if the model is not a CycleAggregateInfo.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readCycleAggregateInfo((CycleAggregateInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeCycleAggregateInfo((CycleAggregateInfo) jsonModel, jsonObject);
    }
}
