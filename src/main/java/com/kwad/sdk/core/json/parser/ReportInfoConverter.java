/*
 * Converts a ReportInfo's int type and long time to and from a JSONObject, and the JsonConverter
 * instance methods cast and hand off to the static methods. Absent keys parse as 0, and toJson
 * skips zero values, so both fields survive a round trip.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.report.ReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ReportInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((ReportInfo) model, json);
    }

    public static void parseJson(ReportInfo reportInfo, JSONObject json) {
        // A null source leaves the model unchanged.
        if (json == null) {
            return;
        }
        reportInfo.reportType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optLong gives 0 when the key is absent.
        reportInfo.reportTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(ReportInfo reportInfo, JSONObject json) {
        // A null target is replaced by a new object; otherwise the given one is changed and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (reportInfo.reportType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportInfo.reportType);
        }
        // A reportTime of 0 adds no key, and parseJson reads the missing key back as 0.
        if (reportInfo.reportTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportInfo.reportTime);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ReportInfo) model, json);
    }
}
