/*
 * Converts VisibilityInfo's single int visibility field to and from JSON. The interface methods
 * cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.VisibilityHandler.VisibilityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class VisibilityJsonHelper implements JsonConverter {
    public static void fillFromJson(VisibilityInfo VisibilityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0, the same value toJson omits.
        VisibilityInfo.visibility = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(VisibilityInfo VisibilityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A visibility of 0 is left out, so writing and then reading restores 0.
        if (VisibilityInfo.visibility != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), VisibilityInfo.visibility);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((VisibilityInfo) model, jSONObject);
    }

    /**
     * The cast picks the static overload; without it, this call would recurse into itself.
     */
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((VisibilityInfo) model, jSONObject);
    }
}
