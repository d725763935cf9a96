/*
 * Maps an interstitial monitoring record of status, type, timing, render, download, error,
 * creative, video and position fields to and from a JSONObject. fillFromJson overwrites every
 * listed field from the object, and toJson emits only non-default values. The two JsonConverter
 * overrides cast the generic model and delegate, so callers that go through JsonConverter reach
 * the same logic. Every key is produced by a StringDecoder.decode call, and each field uses the
 * same call in both methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.monitor.InterstitialMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class InterstitialMonitorInfoParser implements JsonConverter {
    /**
     * A null object returns early and keeps the current field values. Otherwise every field is
     * assigned, so a key missing from the object resets its field rather than keeping the old
     * value.
     */
    public static void fillFromJson(InterstitialMonitorInfo interstitialMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt and optLong accept numeric strings and truncate doubles; for example, "3" gives 3
        // and 2.9 gives 2. A missing or unconvertible entry gives 0.
        interstitialMonitorInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.renderDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.renderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.materialType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.downloadDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.downloadType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.downloadSize = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.errorCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString gives "" for a missing key, so errorMsg and videoUrl are never left null by
        // this method.
        interstitialMonitorInfo.errorMsg = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (interstitialMonitorInfo.errorMsg == JSONObject.NULL) {
            interstitialMonitorInfo.errorMsg = "";
        }
        // creativeId and posId are read as long, so identifiers beyond the int range are kept
        // whole.
        interstitialMonitorInfo.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.videoUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (interstitialMonitorInfo.videoUrl == JSONObject.NULL) {
            interstitialMonitorInfo.videoUrl = "";
        }
        interstitialMonitorInfo.videoDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.posId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        interstitialMonitorInfo.playStartedDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Works on the caller's object when one is supplied and creates one otherwise. The same
     * instance is returned, so a caller can chain several converters into one object.
     */
    public static JSONObject toJson(InterstitialMonitorInfo interstitialMonitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero-valued numbers are skipped, and fillFromJson reads an absent key back as 0. A round
        // trip therefore keeps values even though the output is smaller.
        if (interstitialMonitorInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.status);
        }
        if (interstitialMonitorInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.type);
        }
        // Timing and size fields are tested only against 0, so negative values are still written.
        if (interstitialMonitorInfo.loadDataTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.loadDataTime);
        }
        if (interstitialMonitorInfo.renderDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.renderDuration);
        }
        if (interstitialMonitorInfo.renderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.renderType);
        }
        if (interstitialMonitorInfo.expectedRenderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.expectedRenderType);
        }
        if (interstitialMonitorInfo.materialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.materialType);
        }
        if (interstitialMonitorInfo.downloadDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.downloadDuration);
        }
        if (interstitialMonitorInfo.downloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.downloadType);
        }
        if (interstitialMonitorInfo.downloadSize != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.downloadSize);
        }
        // An errorCode of 0 is never written. On the reading side, an absent code and a zero code
        // both parse to 0.
        if (interstitialMonitorInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.errorCode);
        }
        // Strings are written only when non-null and non-empty. Because fillFromJson turns an
        // absent key into "", a null errorMsg comes back as "" after a round trip.
        String str = interstitialMonitorInfo.errorMsg;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.errorMsg);
        }
        if (interstitialMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.creativeId);
        }
        String str2 = interstitialMonitorInfo.videoUrl;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.videoUrl);
        }
        if (interstitialMonitorInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.videoDuration);
        }
        // posId and playStartedDuration follow the same zero-skip rule as the other long fields.
        if (interstitialMonitorInfo.posId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.posId);
        }
        if (interstitialMonitorInfo.playStartedDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), interstitialMonitorInfo.playStartedDuration);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model that is not an InterstitialMonitorInfo makes this cast throw ClassCastException.
        fillFromJson((InterstitialMonitorInfo) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((InterstitialMonitorInfo) jsonModel, jSONObject);
    }
}
