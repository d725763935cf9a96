/*
 * Converts a StreamInfo's four int fields (type, width, height and duration) to and from JSON,
 * each under a key from StringDecoder.decode. The converter methods cast the model and hand off to
 * the static populate and serialize. populate reads all four with optInt, defaulting to 0.
 * serialize writes each one only when it is non-zero, so a zero field and a missing key are
 * interchangeable.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.request.model.stream.StreamInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import app.main.module.codec.StringDecoder;

import org.json.JSONObject;

public final class StreamInfoAdapter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        populate((StreamInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return serialize((StreamInfo) model, json);
    }

    public static void populate(StreamInfo streamInfo, JSONObject json) {
        if (json != null) {
            // All four fields are overwritten together; keys absent from json reset their fields
            // to 0.
            streamInfo.streamType = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            streamInfo.streamWidth = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            streamInfo.streamHeight = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
            streamInfo.streamDuration = json.optInt(StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    public static JSONObject serialize(StreamInfo streamInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int streamType = streamInfo.streamType;
        // The checks are independent: width 1280 with height 0 writes the width key and leaves
        // height out.
        if (streamType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), streamType);
        }
        int streamWidth = streamInfo.streamWidth;
        if (streamWidth != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), streamWidth);
        }
        int streamHeight = streamInfo.streamHeight;
        if (streamHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), streamHeight);
        }
        int streamDuration = streamInfo.streamDuration;
        if (streamDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[0], new byte[0]), streamDuration);
        }
        return json;
    }
}
