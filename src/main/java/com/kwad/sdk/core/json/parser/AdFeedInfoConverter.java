/*
 * Converts the two int fields of AdInfo.AdFeedInfo to and from a JSONObject, and the JsonConverter
 * instance methods cast and hand off to the static ones. An absent key parses as 0, and a zero
 * field is left out of toJson output, so a round trip keeps every value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdFeedInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AdInfo.AdFeedInfo) model, json);
    }

    public static void parseJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        // A null source leaves both fields unchanged.
        if (json == null) {
            return;
        }
        // optInt gives 0 for an absent or non-numeric value.
        adFeedInfo.videoSoundType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        adFeedInfo.videoAutoPlayType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        // Without a target, a new object is made; otherwise the given one is changed and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // A value of 0 adds no key, and parseJson reads the missing key back as 0.
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adFeedInfo.videoSoundType);
        }
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), adFeedInfo.videoAutoPlayType);
        }
        return json;
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.AdFeedInfo) model, json);
    }
}
