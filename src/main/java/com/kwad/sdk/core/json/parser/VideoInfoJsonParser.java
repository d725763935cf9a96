/*
 * Reads and writes a video description against a JSONObject whose keys come from
 * StringDecoder.decode. The fields are three strings, a duration, a size, two dimensions and four
 * ratios. Strings and whole numbers are skipped on write when empty or zero and restored as "" or
 * 0 on read. The two size ratios differ: they are always written and are read back with a decoded
 * fallback, while the two position ratios are written only when non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class VideoInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((PhotoInfo.VideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((PhotoInfo.VideoInfo) jsonModel, json);
    }

    /**
     * A null json leaves the model unchanged. Otherwise each field is reassigned, so keys missing
     * from json overwrite earlier values with defaults.
     */
    public static void readFromJson(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        videoInfo.videoUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (videoInfo.videoUrl == JSONObject.NULL) {
            videoInfo.videoUrl = "";
        }
        videoInfo.manifest = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (videoInfo.manifest == JSONObject.NULL) {
            videoInfo.manifest = "";
        }
        videoInfo.firstFrame = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (videoInfo.firstFrame == JSONObject.NULL) {
            videoInfo.firstFrame = "";
        }
        // optLong and optInt give 0 for an absent key, which matches writeToJson skipping zero
        // values.
        videoInfo.duration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoInfo.size = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoInfo.width = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoInfo.height = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optDouble with no fallback returns NaN, not 0.0, when the key is absent, so a missing
        // leftRatio or topRatio reads back as NaN.
        videoInfo.leftRatio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        videoInfo.topRatio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The fallback comes from parsing decoded text with new Double, which throws
        // NumberFormatException if that text is not a number. It applies only when the key is
        // missing or not numeric.
        videoInfo.widthRatio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), new Double(StringDecoder.decode(new byte[]{}, new byte[]{})).doubleValue());
        videoInfo.heightRatio = json.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), new Double(StringDecoder.decode(new byte[]{}, new byte[]{})).doubleValue());
    }

    public static JSONObject writeToJson(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (videoInfo.videoUrl != null && !videoInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.videoUrl);
        }
        if (videoInfo.manifest != null && !videoInfo.manifest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.manifest);
        }
        if (videoInfo.firstFrame != null && !videoInfo.firstFrame.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.firstFrame);
        }
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.height);
        }
        // Skipped only when exactly 0.0; any other value, negative ones included, is written.
        if (videoInfo.leftRatio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.topRatio);
        }
        // Written unconditionally, so readFromJson sees the stored ratio instead of falling back
        // to its decoded default.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.widthRatio);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), videoInfo.heightRatio);
        return json;
    }
}
