/*
 * Carries the impAdInfo string of ReportData in and out of a JSONObject. toJson writes it only
 * when it is non-empty, and fromJson reads it with optString, so a missing key yields "". The
 * JsonConverter overrides cast to ReportData and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ReportInfoParser implements JsonConverter {

    public ReportInfoParser() {

    }

    /**
     * Returns the object it wrote into, which is the caller's when json is non-null, so it can add
     * to an object that already holds other entries.
     */
    public static JSONObject toJson(ReportData reportData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String impAdInfo = reportData.impAdInfo;
        if (impAdInfo != null && !impAdInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportData.impAdInfo);
        }

        return json;
    }

    public static void fromJson(ReportData json, JSONObject reportData) {
        if (reportData == null) {
            return;
        }
        json.impAdInfo = reportData.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.impAdInfo == JSONObject.NULL) {
            json.impAdInfo = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((ReportData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ReportData) model, json);
    }

}
