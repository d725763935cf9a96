/*
 * Converts the two long timing fields and the string payload of an AdMatrixInfo.TemplateData to
 * and from a JSONObject. When writing, numbers equal to zero and strings that are null or empty
 * are left out. parseJson maps the matching absent keys back to 0 and an empty string, so those
 * values round-trip as missing keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TemplateDataParser implements JsonConverter {
    public static void parseJson(AdMatrixInfo.TemplateData templateData, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent or non-numeric values read as 0L through optLong.
        templateData.templateShowTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateData.templateDelayTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        templateData.data = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateData.data == JSONObject.NULL) {
            templateData.data = "";
        }
    }

    public static JSONObject toJson(AdMatrixInfo.TemplateData templateData, JSONObject json) {
        // A caller-supplied object is filled in place and returned, so several parsers can write
        // into one JSONObject.
        JSONObject result = json == null ? new JSONObject() : json;
        long templateShowTime = templateData.templateShowTime;
        if (templateShowTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateShowTime);
        }
        long templateDelayTime = templateData.templateDelayTime;
        if (templateDelayTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateDelayTime);
        }
        String data = templateData.data;
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateData.data);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.TemplateData) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.TemplateData) jsonModel, json);
    }
}
