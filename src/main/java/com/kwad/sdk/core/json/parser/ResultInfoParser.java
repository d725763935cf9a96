/*
 * Converts ReportResult's code and msg between the model and a JSONObject. A code of 0 and a null
 * or empty msg are not written, and fromJson's optInt and optString restore them as 0 and "" when
 * their keys are absent. The overrides cast the JsonModel to ReportResult and call the statics.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.result.ReportResult;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ResultInfoParser implements JsonConverter {

    public ResultInfoParser() {

    }

    /**
     * For example, code 0 with msg "ok" gives an object holding only the msg entry.
     */
    public static JSONObject toJson(ReportResult reportResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int code = reportResult.code;
        if (code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportResult.code);
        }

        String msg = reportResult.msg;
        if (msg != null && !msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), reportResult.msg);
        }

        return json;
    }

    /**
     * A null source returns early, so the model's code and msg keep their previous values.
     */
    public static void fromJson(ReportResult json, JSONObject reportResult) {
        if (reportResult == null) {
            return;
        }
        json.code = reportResult.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        json.msg = reportResult.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.msg == JSONObject.NULL) {
            json.msg = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((ReportResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ReportResult) model, json);
    }

}
