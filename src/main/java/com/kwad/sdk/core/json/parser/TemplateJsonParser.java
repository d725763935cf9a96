/*
 * Converts TemplateInfo's templateId string to and from a JSONObject. The interface overrides cast
 * the JsonModel and forward to static methods that callers can also use directly.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.TemplateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TemplateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((TemplateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((TemplateInfo) jsonModel, json);
    }

    public static void parseJson(TemplateInfo templateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing key, so templateId is non-null after
        // parsing a non-null json.
        templateInfo.templateId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateInfo.templateId == JSONObject.NULL) {
            templateInfo.templateId = "";
        }
    }

    /**
     * Returns the given json with the id added, or a new object when json is null. A null or empty
     * id adds nothing.
     */
    public static JSONObject toJson(TemplateInfo templateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(templateInfo.templateId == null || templateInfo.templateId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), templateInfo.templateId);
        }
        return json;
    }
}
