/*
 * Reads and writes the two nested TemplateConfig entries of a TemplateConfigMap, each held under
 * its own key as a JSON object. Unlike the flat parsers, this one hands the nested values to
 * TemplateConfig's own parseJson and to JsonUtils.putJsonModel, so their field layout is defined
 * there.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class TemplateConfigMapParser implements JsonConverter {
    public static void parseJson(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each parse replaces both configs with fresh instances, so earlier values are dropped
        // even when a key is absent; in that case optJSONObject passes null to
        // TemplateConfig.parseJson.
        templateConfigMap.couponOpenConfig = new TemplateConfig();
        templateConfigMap.couponOpenConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        templateConfigMap.couponInfoConfig = new TemplateConfig();
        templateConfigMap.couponInfoConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both entries are written with no zero or empty check, unlike the scalar fields in the
        // other parsers.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), templateConfigMap.couponOpenConfig);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), templateConfigMap.couponInfoConfig);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((SdkConfigData.TemplateConfigMap) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((SdkConfigData.TemplateConfigMap) jsonModel, json);
    }
}
