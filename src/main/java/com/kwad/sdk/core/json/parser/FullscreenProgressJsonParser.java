/*
 * Converts a full-screen progress model to and from a JSONObject: a long current time and an int
 * percentage, each stored under a key that StringDecoder produces at run time. The static
 * fillFromJson and toJson do the mapping. The JsonConverter overrides cast the generic JsonModel
 * and delegate to them, so a model of another type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class FullscreenProgressJsonParser implements JsonConverter {
    public static void fillFromJson(com.kwad.components.ad.fullscreen.model.FullscreenProgress progress, JSONObject json) {
        // A null object returns at once and leaves the model's existing values in place instead of
        // resetting them.
        if (json == null) {
            return;
        }
        progress.currentTime = json.optLong(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
        progress.progressPercent = json.optInt(StringDecoder
                .decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(com.kwad.components.ad.fullscreen.model.FullscreenProgress progress, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long currentTime = progress.currentTime;
        // Zero values are left out. Because optLong and optInt return 0 for a missing key, a
        // currentTime of 0 still reads back as 0, so the round trip keeps the value.
        if (currentTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), currentTime);
        }
        int progressPercent = progress.progressPercent;
        if (progressPercent != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), progressPercent);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((com.kwad.components.ad.fullscreen.model.FullscreenProgress) model, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((com.kwad.components.ad.fullscreen.model.FullscreenProgress) model, json);
    }
}
