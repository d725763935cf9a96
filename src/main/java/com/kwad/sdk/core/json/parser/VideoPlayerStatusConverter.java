/*
 * Reads and writes the player type and player behavior of a VideoPlayerStatus through a
 * JSONObject, with keys from StringDecoder.decode. The JsonConverter overrides cast the model and
 * delegate to the static fromJson and toJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class VideoPlayerStatusConverter implements JsonConverter {
    public static void fromJson(VideoPlayerStatus videoPlayerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        videoPlayerStatus.mVideoPlayerType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback for a missing behavior key is parsed from a decoded string on every call,
        // even when the key exists, because arguments are evaluated first; new Integer throws
        // NumberFormatException if that string is not a decimal integer.
        videoPlayerStatus.mVideoPlayerBehavior = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
    }

    public static JSONObject toJson(VideoPlayerStatus videoPlayerStatus, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), videoPlayerStatus.mVideoPlayerType);
        }
        // Unlike the type, behavior is written even when it is 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), videoPlayerStatus.mVideoPlayerBehavior);
        return jsonObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fromJson((VideoPlayerStatus) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VideoPlayerStatus) jsonModel, jsonObject);
    }
}
