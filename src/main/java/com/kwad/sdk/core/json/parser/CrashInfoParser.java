/*
 * Converts a CrashInfo model to and from JSON: three string lists and a double ratio, each under a
 * key produced by StringDecoder.decode. parseJson and toJson cast the generic model and pass it to
 * the static read and write methods. Unlike the writers in the other parsers here, writeCrashInfo
 * puts all four values without checking for null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class CrashInfoParser implements JsonConverter {
    public static void readCrashInfo(CrashInfo crashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each list is replaced with a fresh ArrayList before it is filled. A repeated read
        // therefore never appends to earlier contents, and a missing or non-array key leaves an
        // empty list rather than null.
        crashInfo.primaryList = new ArrayList();
        JSONArray primaryArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        int i = 0;
        if (primaryArray != null) {
            for (int index = 0; index < primaryArray.length(); index++) {
                // Each element is cast to String. An element of another type, such as a number,
                // throws ClassCastException and ends the read, with any earlier lists already
                // filled.
                crashInfo.primaryList.add((String) primaryArray.opt(index));
            }
        }
        crashInfo.secondaryList = new ArrayList();
        JSONArray secondaryArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (secondaryArray != null) {
            for (int index = 0; index < secondaryArray.length(); index++) {
                crashInfo.secondaryList.add((String) secondaryArray.opt(index));
            }
        }
        crashInfo.tertiaryList = new ArrayList();
        JSONArray tertiaryArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], new byte[0]));
        if (tertiaryArray != null) {
            // Reuses the counter i declared before the first loop; it is still 0 here because the
            // first two loops use their own index.
            while (i < tertiaryArray.length()) {
                crashInfo.tertiaryList.add((String) tertiaryArray.opt(i));
                i++;
            }
        }
        // When the key is absent or not numeric, the default comes from parsing a second decoded
        // string into a Double.
        crashInfo.ratio = jsonObject.optDouble(StringDecoder.decode(new byte[0], new byte[0]), new Double(StringDecoder.decode(new byte[0], new byte[0])).doubleValue());
    }

    /**
     * Writes into the supplied object, or a new one when it is null, and returns it.
     */
    public static JSONObject writeCrashInfo(CrashInfo crashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), crashInfo.primaryList);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), crashInfo.secondaryList);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), crashInfo.tertiaryList);
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], new byte[0]), crashInfo.ratio);
        return jsonObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readCrashInfo((CrashInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeCrashInfo((CrashInfo) jsonModel, jsonObject);
    }
}
