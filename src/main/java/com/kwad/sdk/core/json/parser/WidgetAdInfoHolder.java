/*
 * Converts an AdStyleInfo.PlayDetailInfo.WidgetAdInfo (an icon, five download, install and open
 * labels, and a type code) to and from JSON. fromJson gives each label its own decoded fallback,
 * so an absent label gets that fallback rather than an empty string. The icon falls back to "" and
 * the type to 0. toJson drops an empty icon and a zero type but always writes all five labels. The
 * JsonConverter overrides cast the generic model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class WidgetAdInfoHolder implements JsonConverter {

    public static void fromJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing icon key yields "", which toJson later skips.
        info.widgetAdIcon = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (info.widgetAdIcon == JSONObject.NULL) {
            info.widgetAdIcon = "";
        }
        // The second argument is the value used when the key is absent. It is decoded freshly on
        // every call, and the same pattern repeats for the next four labels.
        info.downloadStartLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        info.downloadOngoingLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        info.downloadResumeLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        info.installAppLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        info.openAppLabel = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), new String(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A missing or non-numeric type reads as 0.
        info.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(AdStyleInfo.PlayDetailInfo.WidgetAdInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty icons are left out of the output.
        if (info.widgetAdIcon != null && !info.widgetAdIcon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.widgetAdIcon);
        }
        // Unlike the icon, the five labels have no null or empty check, so each reaches
        // JsonUtils.putValue whatever its value.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadStartLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadOngoingLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.downloadResumeLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.installAppLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.openAppLabel);
        // A zero type is omitted, and optInt reads it back as 0.
        if (!(info.type == 0)) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), info.type);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        fromJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, json);
    }
}
