/*
 * Serializes the eleven fields of a ThreadPoolConfig to and from a JSONObject: a pool name plus
 * size, count, interval and keep-alive numbers. parseJson fills every field from its own key,
 * using optInt for int fields and optLong for long fields, so absent keys become 0. toJson writes
 * each field only when it is non-zero or non-empty. Because of that pairing, a config whose
 * numbers are all zero and whose name is empty adds no keys at all, yet parses back to the same
 * values. The JsonConverter overrides cast the generic model to ThreadPoolConfig and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.threads.ThreadPoolConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ThreadConfigParser implements JsonConverter {
    public static void parseJson(ThreadPoolConfig threadPoolConfig, JSONObject json) {
        if (json == null) {
            return;
        }
        // The name is read first. After a parse it is never null, because optString substitutes an
        // empty string for a missing key.
        threadPoolConfig.poolName = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (threadPoolConfig.poolName == JSONObject.NULL) {
            threadPoolConfig.poolName = "";
        }
        // Counts held as int use optInt, while the task totals, interval and keep-alive time use
        // optLong to match their long fields.
        threadPoolConfig.corePoolSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.maxPoolSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.activeCount = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.queueSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.completedTaskCount = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.taskCount = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.interval = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.largestPoolSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.keepAliveTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        threadPoolConfig.poolSize = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(ThreadPoolConfig threadPoolConfig, JSONObject json) {
        // Existing keys in a supplied object are kept; only the non-default fields below are added
        // or overwritten.
        JSONObject result = json == null ? new JSONObject() : json;
        String poolName = threadPoolConfig.poolName;
        if (poolName != null && !poolName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), threadPoolConfig.poolName);
        }
        int corePoolSize = threadPoolConfig.corePoolSize;
        if (corePoolSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), corePoolSize);
        }
        int maxPoolSize = threadPoolConfig.maxPoolSize;
        if (maxPoolSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), maxPoolSize);
        }
        int activeCount = threadPoolConfig.activeCount;
        if (activeCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), activeCount);
        }
        int queueSize = threadPoolConfig.queueSize;
        if (queueSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), queueSize);
        }
        // The long counters are compared with 0 as longs, so totals beyond int range are still
        // written.
        long completedTaskCount = threadPoolConfig.completedTaskCount;
        if (completedTaskCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), completedTaskCount);
        }
        long taskCount = threadPoolConfig.taskCount;
        if (taskCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), taskCount);
        }
        long interval = threadPoolConfig.interval;
        if (interval != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), interval);
        }
        int largestPoolSize = threadPoolConfig.largestPoolSize;
        if (largestPoolSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), largestPoolSize);
        }
        long keepAliveTime = threadPoolConfig.keepAliveTime;
        if (keepAliveTime != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), keepAliveTime);
        }
        int poolSize = threadPoolConfig.poolSize;
        if (poolSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), poolSize);
        }
        return result;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model that is not a ThreadPoolConfig makes this cast throw ClassCastException.
        parseJson((ThreadPoolConfig) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ThreadPoolConfig) jsonModel, json);
    }
}
