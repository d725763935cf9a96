/*
 * Maps an AdStyleInfo.FeedAdInfo's templateConfig string and heightRatio double to and from a
 * JSONObject, each under a key from StringDecoder.decode. The defaults the parse side produces
 * line up with what the write side omits, and the JsonConverter overrides cast and delegate to the
 * static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class FeedAdInfoParser implements JsonConverter {
    public static void parseJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields an empty string for a missing key, which toJson later skips.
        String templateConfig = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        feedAdInfo.templateConfig = templateConfig;
        if (templateConfig == JSONObject.NULL) {
            feedAdInfo.templateConfig = "";
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric.
        feedAdInfo.heightRatio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String templateConfig = feedAdInfo.templateConfig;
        if (templateConfig != null && !templateConfig.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedAdInfo.templateConfig);
        }
        // NaN compares unequal to 0.0, so a ratio parsed from an absent key passes this check and
        // is handed to putValue; only an exact 0.0 or -0.0 is skipped.
        if (feedAdInfo.heightRatio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedAdInfo.heightRatio);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }
}
