/*
 * Links a FeedInfo to its nested AdInteractionInfo: parsing creates the child and lets it read its
 * own sub-object, and writing stores the child through JsonUtils.putJsonModel, both under a key
 * from StringDecoder.decode. The JsonConverter overrides cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class FeedInfoParser implements JsonConverter {
    public static void parseJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new child is attached before the sub-object is looked up, so interactionInfo is
        // non-null after any call with a non-null json, even when the key is absent and
        // optJSONObject passes null to the child's parseJson.
        AdMatrixInfo.AdInteractionInfo adInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
        feedInfo.interactionInfo = adInteractionInfo;
        adInteractionInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Nesting is left to putJsonModel, which receives the child model itself rather than its
        // JSON.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), feedInfo.interactionInfo);
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.FeedInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.FeedInfo) jsonModel, json);
    }
}
