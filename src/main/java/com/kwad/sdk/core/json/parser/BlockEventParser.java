/*
 * Converts a BlockEvent to and from JSON. parseFrom reads the durations, threshold, loop interval,
 * overhead, current activity, process name and a list of stack trace items, and toJson writes the
 * same fields back under the same decoded keys. Each stack trace entry is read by its own
 * StackTraceItem.parseJson. The interface overrides cast JsonModel to BlockEvent and pass it to
 * the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class BlockEventParser implements JsonConverter {
    public static void parseFrom(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            return;
        }
        blockEvent.blockDuration = json.optLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        // When its key is absent, threshold and loop interval each fall back to a decoded number
        // parsed with Long, not to 0 as blockDuration and calcBlockOverhead do.
        blockEvent.blockTimeThreshold = json.optLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Long(StringDecoder.decrypt(new byte[]{}, new byte[]{})).longValue());
        blockEvent.blockLoopInterval = json.optLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}), new Long(StringDecoder.decrypt(new byte[]{}, new byte[]{})).longValue());
        blockEvent.calcBlockOverhead = json.optLong(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        blockEvent.currentActivity = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (blockEvent.currentActivity == JSONObject.NULL) {
            blockEvent.currentActivity = "";
        }
        blockEvent.processName = json.optString(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (blockEvent.processName == JSONObject.NULL) {
            blockEvent.processName = "";
        }
        // The list is replaced on every parse, even when the array key is missing. After a
        // non-null json, stackTraceSample is therefore an empty list, never null, and never keeps
        // items from an earlier parse.
        blockEvent.stackTraceSample = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                BlockEvent.StackTraceItem stackTraceItem = new BlockEvent.StackTraceItem();
                // optJSONObject gives null for an element that is not an object, and that null
                // goes to parseJson as is. The item is added either way, so the list length equals
                // the array length.
                stackTraceItem.parseJson(jsonArray.optJSONObject(i));
                blockEvent.stackTraceSample.add(stackTraceItem);
            }
        }
    }

    public static JSONObject toJson(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.blockDuration);
        }
        // These two are written even when zero. Otherwise parseFrom would replace the missing
        // value with its decoded default instead of restoring 0.
        JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.calcBlockOverhead);
        }
        if (blockEvent.currentActivity != null && !blockEvent.currentActivity.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.currentActivity);
        }
        if (blockEvent.processName != null && !blockEvent.processName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.processName);
        }
        JsonUtils.putValue(json, StringDecoder.decrypt(new byte[]{}, new byte[]{}), blockEvent.stackTraceSample);
        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrom((BlockEvent) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((BlockEvent) model, json);
    }
}
