/*
 * Maps a ThreadPoolInfo's thread count, peak thread count and interval to and from a JSONObject.
 * Reading turns absent keys into 0 via optInt and optLong, and writing omits any field equal to 0,
 * so zero values travel as missing keys. The JsonConverter overrides only cast the model and call
 * the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.threads.ThreadPoolInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ThreadInfoParser implements JsonConverter {
    public static void parseJson(ThreadPoolInfo threadPoolInfo, JSONObject json) {
        // Returning early on a null json leaves the three fields at their previous values instead
        // of resetting them to 0.
        if (json == null) {
            return;
        }
        threadPoolInfo.threadCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolInfo.peakThreadCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolInfo.interval = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(ThreadPoolInfo threadPoolInfo, JSONObject json) {
        // A supplied object is reused, so these keys are added alongside any already in it.
        JSONObject result = json == null ? new JSONObject() : json;
        int threadCount = threadPoolInfo.threadCount;
        if (threadCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), threadCount);
        }
        int peakThreadCount = threadPoolInfo.peakThreadCount;
        if (peakThreadCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), peakThreadCount);
        }
        long interval = threadPoolInfo.interval;
        if (interval != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), interval);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((ThreadPoolInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ThreadPoolInfo) jsonModel, json);
    }
}
