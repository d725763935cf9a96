/*
 * Handles an AdInfo.UnDownloadConf, whose only mapped field is a nested UnDownloadRegionConf. The
 * nested object is read through that model's own parseJson and written through
 * JsonUtils.putJsonModel, not field by field here.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class UnDownloadConfJsonParser implements JsonConverter {
    public static void fromJson(AdInfo.UnDownloadConf conf, JSONObject json) {
        if (json == null) {
            return;
        }
        // Every non-null parse replaces any earlier region conf with a fresh one, even when the
        // nested key is absent. In that case optJSONObject hands parseJson a null.
        conf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
        conf.unDownloadRegionConf.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(AdInfo.UnDownloadConf conf, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), conf.unDownloadRegionConf);
        return json;
    }

    /**
     * The cast throws ClassCastException for any model that is not an AdInfo.UnDownloadConf.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdInfo.UnDownloadConf) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.UnDownloadConf) model, json);
    }
}
