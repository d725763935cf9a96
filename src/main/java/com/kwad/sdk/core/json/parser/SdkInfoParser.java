/*
 * Converts SdkInfo, four strings and three longs, between the model and a JSONObject. toJson
 * writes the strings only when they are non-null and non-empty, but always writes the three longs,
 * zero included. fromJson reads strings with optString and longs with optLong, whose fallbacks
 * come from decoded strings parsed as Long. The overrides cast the JsonModel to SdkInfo and
 * delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.SdkInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SdkInfoParser implements JsonConverter {

    public static JSONObject toJson(SdkInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String sdkVersion = sdkInfo.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkInfo.sdkVersion);
        }

        // The three long fields have no zero check, so the output always holds their keys, even
        // for a default SdkInfo.
        long sdkBuildTimeStamp = sdkInfo.sdkBuildTimeStamp;
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkBuildTimeStamp);

        long sdkSource = sdkInfo.sdkSource;
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkSource);

        long sdkApi = sdkInfo.sdkApi;
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkApi);

        String appId = sdkInfo.appId;
        if (appId != null && !appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkInfo.appId);
        }

        String impId = sdkInfo.impId;
        if (impId != null && !impId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkInfo.impId);
        }

        String downloadPageStyle = sdkInfo.downloadPageStyle;
        if (downloadPageStyle != null && !downloadPageStyle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sdkInfo.downloadPageStyle);
        }

        return json;
    }

    /**
     * json is the model filled from the sdkInfo source; a null source leaves every field
     * unchanged.
     */
    public static void fromJson(SdkInfo json, JSONObject sdkInfo) {
        if (sdkInfo == null) {
            return;
        }
        json.sdkVersion = sdkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.sdkVersion == JSONObject.NULL) {
            json.sdkVersion = "";
        }
        // The fallback is computed before optLong runs, so the decoded string is parsed with new
        // Long on every call, even when the key is present. If it is not a decimal long, that
        // parse throws NumberFormatException.
        json.sdkBuildTimeStamp =
                sdkInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        json.sdkSource =
                sdkInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        json.sdkApi =
                sdkInfo.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        json.appId = sdkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.appId == JSONObject.NULL) {
            json.appId = "";
        }
        json.impId = sdkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.impId == JSONObject.NULL) {
            json.impId = "";
        }
        json.downloadPageStyle = sdkInfo.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.downloadPageStyle == JSONObject.NULL) {
            json.downloadPageStyle = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((SdkInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SdkInfo) model, json);
    }

}
