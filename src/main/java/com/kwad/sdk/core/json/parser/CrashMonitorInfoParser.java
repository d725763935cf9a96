/*
 * Reads crash-monitoring settings from JSON into a CrashMonitorInfo and writes them back.
 * parseInfo fills four string lists, a list of CrashMonitorEntry objects that each parse
 * themselves, three numeric limits with fallbacks, and a mode; toJson emits the same keys. The
 * JsonConverter overrides only cast the model and delegate, so callers holding either a JsonModel
 * or the concrete type get the same result.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorEntry;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CrashMonitorInfoParser implements JsonConverter {

    public static void parseInfo(final CrashMonitorInfo crashMonitorInfo, final JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each list is replaced with a fresh ArrayList before reading, so old contents are dropped
        // and a missing or non-array key leaves an empty list, never null.
        crashMonitorInfo.includeList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element must be a string, otherwise the cast throws ClassCastException and
                // parsing stops with the later fields unset.
                crashMonitorInfo.includeList.add((String) optJSONArray.opt(i));
            }
        }

        crashMonitorInfo.excludeList = new ArrayList<>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray2 != null) {
            for (int i = 0; i < optJSONArray2.length(); i++) {
                crashMonitorInfo.excludeList.add((String) optJSONArray2.opt(i));
            }
        }

        crashMonitorInfo.classList = new ArrayList<>();
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray3 != null) {
            for (int i = 0; i < optJSONArray3.length(); i++) {
                crashMonitorInfo.classList.add((String) optJSONArray3.opt(i));
            }
        }

        crashMonitorInfo.threadList = new ArrayList<>();
        JSONArray optJSONArray4 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray4 != null) {
            for (int i = 0; i < optJSONArray4.length(); i++) {
                crashMonitorInfo.threadList.add((String) optJSONArray4.opt(i));
            }
        }

        crashMonitorInfo.entryList = new ArrayList<>();
        JSONArray optJSONArray5 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (optJSONArray5 != null) {
            for (int i = 0; i < optJSONArray5.length(); i++) {
                CrashMonitorEntry crashMonitorEntry = new CrashMonitorEntry();
                // optJSONObject yields null for elements that are not objects, but the entry is
                // still created and added, so entryList always has the same length as the array.
                crashMonitorEntry.parseJson(optJSONArray5.optJSONObject(i));
                crashMonitorInfo.entryList.add(crashMonitorEntry);
            }
        }

        // When the key is absent or not numeric, the fallback is the decoded string parsed as an
        // Integer; that parse runs on every call, even when the key is present, and throws
        // NumberFormatException if the string is not numeric.
        crashMonitorInfo.countLimit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        crashMonitorInfo.sizeLimit = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        // sampleRate falls back the same way, through a string parsed as a Double.
        crashMonitorInfo.sampleRate = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), new Double(StringDecoder.decode(new byte[]{}, new byte[]{})).doubleValue());
        // mode has no explicit fallback, so an absent key gives 0.
        crashMonitorInfo.mode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(final CrashMonitorInfo crashMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Lists and the three limits are written unconditionally, so an empty list or a zero limit
        // still appears in the output.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.includeList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.excludeList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.classList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.threadList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.entryList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.countLimit);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.sizeLimit);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.sampleRate);
        // Only mode is dropped when zero, the value parsing gives for a missing key.
        if (crashMonitorInfo.mode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), crashMonitorInfo.mode);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model that is not a CrashMonitorInfo throws ClassCastException here.
        parseInfo((CrashMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CrashMonitorInfo) jsonModel, jSONObject);
    }
}
