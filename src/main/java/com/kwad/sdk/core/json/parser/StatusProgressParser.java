/*
 * Converts the status and progress ints of WebViewDownloadStatus to and from a JSONObject, with
 * the JsonConverter overrides casting the JsonModel and delegating to the static pair.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.WebViewDownloadStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class StatusProgressParser implements JsonConverter {

    public static JSONObject toJson(WebViewDownloadStatus statusProgress, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are not written: status 2 with progress 0 yields only the status entry, and
        // fromJson's optInt turns the missing progress key back into 0.
        int status = statusProgress.status;
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), status);
        }

        int progress = statusProgress.progress;
        if (progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), progress);
        }

        return json;
    }

    /**
     * json is the model and statusProgress the source; a null source leaves status and progress
     * unchanged.
     */
    public static void fromJson(WebViewDownloadStatus json, JSONObject statusProgress) {
        if (statusProgress == null) {
            return;
        }
        json.status = statusProgress.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        json.progress = statusProgress.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Casts without a check, so passing any other JsonModel type throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((WebViewDownloadStatus) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebViewDownloadStatus) model, json);
    }

}
