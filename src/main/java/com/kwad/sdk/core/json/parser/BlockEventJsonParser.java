/*
 * Converts a BlockEvent.StackTraceItem to and from a JSONObject: start and end times, a repeat
 * count, a flag and a stack trace string. The JsonConverter overrides pass a generic JsonModel
 * through to the typed static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class BlockEventJsonParser implements JsonConverter {
    /**
     * A null json leaves the item as it was. Otherwise absent longs read as 0, an absent flag as
     * false and an absent string as "".
     */
    public static void fromJson(BlockEvent.StackTraceItem item, JSONObject json) {
        if (json == null) {
            return;
        }
        item.startTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Unlike the other fields, a missing repeat count falls back to an int parsed from a
        // decoded string rather than 0. The Integer constructor throws NumberFormatException if
        // that text is not a valid int.
        item.repeatCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        item.flagged = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        item.stackTrace = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (item.stackTrace == JSONObject.NULL) {
            item.stackTrace = "";
        }
        item.endTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(BlockEvent.StackTraceItem item, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (item.startTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), item.startTime);
        }
        // The repeat count is always written, even when zero. If it were left out, fromJson would
        // read the parsed fallback, which need not be 0.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), item.repeatCount);
        // The flag is written only when true; a missing flag reads back as false.
        if (item.flagged) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), item.flagged);
        }
        if (item.stackTrace != null && !item.stackTrace.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), item.stackTrace);
        }
        if (item.endTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), item.endTime);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((BlockEvent.StackTraceItem) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((BlockEvent.StackTraceItem) model, json);
    }
}
