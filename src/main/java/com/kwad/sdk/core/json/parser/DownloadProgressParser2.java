/*
 * Copies a download progress model (a double and two integer fields) to and from a JSONObject.
 * fillFromJson reads each field with the lenient opt* getters, and toJson writes only the fields
 * that differ from zero. The two JsonConverter overrides cast a generic JsonModel to
 * DownloadStatusHandler.Progress and delegate to the static pair. Each field's key comes from
 * StringDecoder.decode, so reading and writing use the same call per field.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DownloadProgressParser2 implements JsonConverter {
    public static void fillFromJson(com.kwad.components.core.webview.jshandler.DownloadStatusHandler.Progress progress, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optDouble gives NaN when the key is absent or not numeric, while the optInt and optLong
        // reads below give 0 in that case.
        progress.progress = jSONObject.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}));
        progress.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        progress.totalBytes = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(com.kwad.components.core.webview.jshandler.DownloadStatusHandler.Progress progress, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Fields equal to zero are left out, and a reader then parses them back as 0. NaN compares
        // unequal to 0.0, so a NaN progress is still handed to putValue.
        if (progress.progress != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), progress.progress);
        }
        if (progress.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), progress.status);
        }
        if (progress.totalBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), progress.totalBytes);
        }
        return jSONObject;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of any other type makes this cast throw ClassCastException.
        fillFromJson((com.kwad.components.core.webview.jshandler.DownloadStatusHandler.Progress) jsonModel, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((com.kwad.components.core.webview.jshandler.DownloadStatusHandler.Progress) jsonModel, jSONObject);
    }
}
