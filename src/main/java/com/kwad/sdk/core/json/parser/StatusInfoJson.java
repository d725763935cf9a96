/*
 * Converts a StatusInfo to and from a JSONObject. It covers two int fields, two nested models
 * (SplashAdInfo and NativeAdRequestInfo) and a list of AdRequestInfo. Nested parsing is left to
 * each model's parseJson, and nested writing to JsonUtils.putModel and putValue, so this class
 * only fixes which key holds which part.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StatusInfoJson implements JsonConverter {

    public static void fillFromJson(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optInt gives 0 for an absent or non-numeric key, and toJsonObject omits zero values,
            // so 0 is the default on both sides.
            statusInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            statusInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Both nested models are created on every non-null parse, even when their keys are
            // absent. In that case their parseJson receives null from optJSONObject.
            statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
            statusInfo.splashAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
            statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
            statusInfo.nativeAdRequestInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The list is replaced, not appended to. Each array element becomes one AdRequestInfo,
            // including elements that are not objects and so reach parseJson as null.
            statusInfo.adRequestInfos = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AdRequestInfo adRequestInfo = new AdRequestInfo();
                    adRequestInfo.parseJson(optJSONArray.optJSONObject(i));
                    statusInfo.adRequestInfos.add(adRequestInfo);
                }
            }
        }
    }

    public static JSONObject toJsonObject(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // For example, status 1 and type 0 write only the status entry. The nested models and the
        // list are handed to JsonUtils without any check here.
        if (statusInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.status);
        }
        if (statusInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.type);
        }
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.splashAdInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.adRequestInfos);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fillFromJson((StatusInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJsonObject((StatusInfo) model, jSONObject);
    }
}
