/*
 * Copies the aggregate-ad fields between an AdInfo.AdAggregateInfo and a JSONObject in both
 * directions. The static fromJson and toJson do the work, and the JsonConverter overrides only
 * cast the generic JsonModel and forward to them. Each key comes from a StringDecoder.decode call,
 * so a field's read and write must use matching calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdAggregateInfoJson implements JsonConverter {
    /**
     * A null json returns at once and leaves the target untouched; otherwise every field is
     * overwritten, with optInt giving 0 for a missing type and optString giving an empty string
     * for missing text.
     */
    public static void fromJson(AdInfo.AdAggregateInfo aggregateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        aggregateInfo.aggregateAdType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        aggregateInfo.upperTab = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (aggregateInfo.upperTab == JSONObject.NULL) {
            aggregateInfo.upperTab = "";
        }
        aggregateInfo.hotTagUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (aggregateInfo.hotTagUrl == JSONObject.NULL) {
            aggregateInfo.hotTagUrl = "";
        }
    }

    /**
     * Writes only non-default values, so a zero type or a null or empty string is left out and
     * fromJson reads it back as 0 or an empty string. A null json gets a fresh object.
     */
    public static JSONObject toJson(AdInfo.AdAggregateInfo aggregateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (aggregateInfo.aggregateAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregateInfo.aggregateAdType);
        }
        String upperTab = aggregateInfo.upperTab;
        if (upperTab != null && !upperTab.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregateInfo.upperTab);
        }
        String hotTagUrl = aggregateInfo.hotTagUrl;
        if (hotTagUrl != null && !hotTagUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), aggregateInfo.hotTagUrl);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdInfo.AdAggregateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdAggregateInfo) jsonModel, json);
    }
}
