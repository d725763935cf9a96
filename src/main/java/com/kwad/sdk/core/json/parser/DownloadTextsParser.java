/*
 * Converts the three download-related text labels of AdMatrixInfo.DownloadTexts to and from a
 * JSONObject. The static toJson writes only labels that are non-null and non-empty. The static
 * fromJson reads each label back with optString, so a label left out on write reads back as an
 * empty string. The two JsonConverter overrides cast the generic JsonModel to DownloadTexts and
 * delegate to these statics, so a model of any other type throws ClassCastException. Every key
 * comes from StringDecoder.decode rather than from a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class DownloadTextsParser implements JsonConverter {

    public DownloadTextsParser() {

    }

    /**
     * Writes into the given object, or into a new one when json is null, and returns whichever it
     * used; downloadTexts must be non-null. Null and "" labels are skipped, so a model with only
     * openAppLabel set yields a one-entry object.
     */
    public static JSONObject toJson(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String adActionDescription = downloadTexts.adActionDescription;
        if (adActionDescription != null && !adActionDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), downloadTexts.adActionDescription);
        }

        String installAppLabel = downloadTexts.installAppLabel;
        if (installAppLabel != null && !installAppLabel.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), downloadTexts.installAppLabel);
        }

        String openAppLabel = downloadTexts.openAppLabel;
        if (openAppLabel != null && !openAppLabel.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), downloadTexts.openAppLabel);
        }

        return json;
    }

    /**
     * Here json is the model being filled and downloadTexts is the source. A null source returns
     * at once and leaves the model untouched.
     */
    public static void fromJson(AdMatrixInfo.DownloadTexts json, JSONObject downloadTexts) {
        if (downloadTexts == null) {
            return;
        }
        json.adActionDescription = downloadTexts.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.adActionDescription == JSONObject.NULL) {
            json.adActionDescription = "";
        }
        json.installAppLabel = downloadTexts.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.installAppLabel == JSONObject.NULL) {
            json.installAppLabel = "";
        }
        json.openAppLabel = downloadTexts.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (json.openAppLabel == JSONObject.NULL) {
            json.openAppLabel = "";
        }

    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fromJson((AdMatrixInfo.DownloadTexts) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.DownloadTexts) model, json);
    }

}
