/*
 * Converts between RangerItem objects and JSON. The static parseJson fills a RangerItem from a
 * JSONObject and the static toJson writes one back, while the two JsonConverter overrides cast a
 * generic JsonModel and hand off to them. Every key is produced by StringDecoder.decode at the
 * point of use. toJson skips strings that are null or empty and an enabled of false, so parsing
 * its output restores those defaults. The nested group and item are passed to
 * JsonUtils.putJsonModel whatever their value.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.model.RangerItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AdMatrixInfoJsonHelper implements JsonConverter {
    /**
     * Returns at once on a null object and leaves every field as it was; otherwise every field is
     * overwritten, with optString giving "" and optBoolean giving false for a missing key.
     */
    public static void parseJson(RangerItem rangerItem, JSONObject json) {
        if (json == null) {
            return;
        }

        rangerItem.text = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rangerItem.text == JSONObject.NULL) {
            rangerItem.text = "";
        }

        rangerItem.hint = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rangerItem.hint == JSONObject.NULL) {
            rangerItem.hint = "";
        }

        rangerItem.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        rangerItem.label = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (rangerItem.label == JSONObject.NULL) {
            rangerItem.label = "";
        }

        // group and item are always replaced by new objects, even when their key is absent; in
        // that case optJSONObject passes null to their own parseJson.
        rangerItem.group = new RangerItem.RangerGroup();
        rangerItem.group.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        rangerItem.item = new RangerItem();
        rangerItem.item.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public static JSONObject toJson(RangerItem rangerItem, JSONObject json) {
        // Writes into the caller's object when one is given, so any keys it already holds stay,
        // including ones for fields that are skipped below.
        JSONObject result = json == null ? new JSONObject() : json;
        if (rangerItem.text != null && !rangerItem.text.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.text);
        }

        if (rangerItem.hint != null && !rangerItem.hint.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.hint);
        }

        if (rangerItem.enabled) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.enabled);
        }

        if (rangerItem.label != null && !rangerItem.label.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.label);
        }

        JsonUtils.putJsonModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.group);
        JsonUtils.putJsonModel(result, StringDecoder.decode(new byte[]{}, new byte[]{}), rangerItem.item);
        return result;
    }

    /**
     * A model that is not a RangerItem makes this cast throw ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdMatrixInfoJsonHelper.parseJson(((RangerItem) model), json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return AdMatrixInfoJsonHelper.toJson(((RangerItem) model), json);
    }
}
