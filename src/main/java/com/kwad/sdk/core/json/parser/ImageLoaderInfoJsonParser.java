/*
 * Moves the three counters and the duration of an ImageLoaderInfo to and from a JSONObject. The
 * static read and write methods do the work, and the JsonConverter overrides cast the generic
 * model and delegate to them. Writing omits zero counters, which reading turns back into zero
 * because optInt defaults to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class ImageLoaderInfoJsonParser implements JsonConverter {
    public static void readImageLoaderInfo(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        imageLoaderInfo.totalCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imageLoaderInfo.failedCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        imageLoaderInfo.successCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optDouble yields NaN, not zero, when the key is absent, so a missing duration becomes
        // NaN.
        imageLoaderInfo.duration = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject writeImageLoaderInfo(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (imageLoaderInfo.totalCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), imageLoaderInfo.totalCount);
        }
        if (imageLoaderInfo.failedCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), imageLoaderInfo.failedCount);
        }
        if (imageLoaderInfo.successCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), imageLoaderInfo.successCount);
        }
        // A NaN duration passes this test because NaN compares unequal to 0.0, so it is handed to
        // putValue rather than skipped.
        if (imageLoaderInfo.duration != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), imageLoaderInfo.duration);
        }
        return jSONObject;
    }

    /**
     * Throws ClassCastException if the model is not an ImageLoaderInfo, and toJson behaves the
     * same way.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readImageLoaderInfo((ImageLoaderInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeImageLoaderInfo((ImageLoaderInfo) model, jSONObject);
    }
}
