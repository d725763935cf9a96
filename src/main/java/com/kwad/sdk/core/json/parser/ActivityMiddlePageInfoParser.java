/*
 * Moves the header-bar flag of an ActivityMiddlePageInfo between the model and a JSONObject.
 * parseJson and toJson cast the generic JsonModel and hand it to the static fillFromJson and
 * buildJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ActivityMiddlePageInfoParser implements JsonConverter {

    public static void fillFromJson(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // With a non-null object the flag is always overwritten, because optBoolean gives false
        // when the key is absent or not a boolean.
        activityMiddlePageInfo.showHeaderBar = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject buildJson(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        boolean showHeaderBar = activityMiddlePageInfo.showHeaderBar;
        // A false flag is left out; parsing reads the missing key as false, so the round trip
        // still yields false.
        if (showHeaderBar) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), showHeaderBar);
        }
        return result;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, json);
    }
}
