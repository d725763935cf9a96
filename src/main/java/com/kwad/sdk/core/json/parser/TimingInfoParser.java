/*
 * Moves a TimingInfo, one int type and four long values, between the model and a JSONObject.
 * fillFromJson and buildJson hold the logic, while parseJson and toJson cast the JsonModel and
 * forward to them. A field equal to 0 is never written, and parsing reads a missing key as 0, so
 * zero values survive a round trip without any key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.timing.TimingInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TimingInfoParser implements JsonConverter {

    public static void fillFromJson(TimingInfo timingInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        timingInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optLong reads the full 64-bit range and gives 0 when the key is absent, overwriting any
        // earlier value.
        timingInfo.startTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timingInfo.endTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timingInfo.elapsedTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        timingInfo.pauseTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject buildJson(TimingInfo timingInfo, JSONObject json) {
        // A null target gets a new JSONObject; a non-null one is filled in place and returned
        // along with the keys it already has.
        JSONObject result = json == null ? new JSONObject() : json;
        int type = timingInfo.type;
        if (type != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        }
        long startTime = timingInfo.startTime;
        // Each long is compared with 0. For example, startTime 0 with endTime 1500 produces only
        // the entry for endTime.
        if (startTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), startTime);
        }
        long endTime = timingInfo.endTime;
        if (endTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), endTime);
        }
        long elapsedTime = timingInfo.elapsedTime;
        if (elapsedTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), elapsedTime);
        }
        long pauseTime = timingInfo.pauseTime;
        if (pauseTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), pauseTime);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((TimingInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((TimingInfo) jsonModel, json);
    }
}
