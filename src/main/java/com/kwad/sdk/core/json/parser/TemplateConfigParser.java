/*
 * Maps the three string fields of a TemplateConfig to and from a JSONObject. Reading uses
 * optString, which yields an empty string for an absent key, and writing skips null or empty
 * strings, so an empty field and a missing key stand for the same state. The JsonConverter
 * overrides cast the generic model and forward to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TemplateConfigParser implements JsonConverter {
    public static void parseJson(TemplateConfig templateConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns its empty fallback rather than null for a missing key, so after
        // parsing each of these fields holds a string.
        templateConfig.h5Url = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateConfig.h5Url == JSONObject.NULL) {
            templateConfig.h5Url = "";
        }
        templateConfig.h5Version = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateConfig.h5Version == JSONObject.NULL) {
            templateConfig.h5Version = "";
        }
        templateConfig.h5Checksum = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateConfig.h5Checksum == JSONObject.NULL) {
            templateConfig.h5Checksum = "";
        }
    }

    public static JSONObject toJson(TemplateConfig templateConfig, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        String h5Url = templateConfig.h5Url;
        // A null field and an empty field both skip the write, so parsing the result back gives an
        // empty string rather than null.
        if (h5Url != null && !h5Url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateConfig.h5Url);
        }
        String h5Version = templateConfig.h5Version;
        if (h5Version != null && !h5Version.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateConfig.h5Version);
        }
        String h5Checksum = templateConfig.h5Checksum;
        if (h5Checksum != null && !h5Checksum.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), templateConfig.h5Checksum);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing a model of another type throws ClassCastException at this cast.
        parseJson((TemplateConfig) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((TemplateConfig) jsonModel, json);
    }
}
