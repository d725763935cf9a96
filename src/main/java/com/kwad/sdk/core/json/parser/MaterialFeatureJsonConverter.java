/*
 * Converts a MaterialFeature model to and from an org.json JSONObject. parseMaterialFeature copies
 * each field out of the object, and toMaterialFeatureJson writes the fields back, leaving out
 * default values. A key left out on output therefore reads back as 0 or an empty string. Every key
 * name is produced at call time by StringDecoder.decode. parseJson and toJson are the
 * JsonConverter entry points; they cast the generic model and hand it to the static methods.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class MaterialFeatureJsonConverter implements JsonConverter {
    /**
     * Fills materialFeature in place. A null object returns early and leaves every field as it
     * was. Otherwise every field is assigned, so a key missing from the object overwrites the
     * field with the opt default (0 for optInt and optLong, an empty string for optString) instead
     * of keeping the old value.
     */
    public static void parseMaterialFeature(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        materialFeature.featureType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.materialUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each string field is followed by a check against the JSONObject.NULL sentinel that puts
        // an empty string in its place; the same pattern repeats for every string field below.
        if (materialFeature.materialUrl == JSONObject.NULL) {
            materialFeature.materialUrl = "";
        }
        // photoId, likeCount and commentCount are read with optLong, so values beyond the int
        // range keep their full width.
        materialFeature.photoId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.coverUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (materialFeature.coverUrl == JSONObject.NULL) {
            materialFeature.coverUrl = "";
        }
        materialFeature.videoDuration = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.firstFrame = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (materialFeature.firstFrame == JSONObject.NULL) {
            materialFeature.firstFrame = "";
        }
        materialFeature.blurBackgroundUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (materialFeature.blurBackgroundUrl == JSONObject.NULL) {
            materialFeature.blurBackgroundUrl = "";
        }
        materialFeature.webpCoverUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (materialFeature.webpCoverUrl == JSONObject.NULL) {
            materialFeature.webpCoverUrl = "";
        }
        materialFeature.videoWidth = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.videoHeight = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.likeCount = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.commentCount = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.source = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        materialFeature.ruleId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (materialFeature.ruleId == JSONObject.NULL) {
            materialFeature.ruleId = "";
        }
    }

    /**
     * Serializes into jsonObject, creating one when it is null, and returns that same instance so
     * a caller can collect several models in one object. A field is written only when it differs
     * from its default: zero numbers and null or empty strings are skipped. For example, a feature
     * with only featureType 2 and videoWidth 720 set produces an object with just those two keys.
     */
    public static JSONObject toMaterialFeatureJson(AdInfo.AdMaterialInfo.MaterialFeature materialFeature, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (materialFeature.featureType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.featureType);
        }
        // Strings need both tests: the null test guards the equals call, and empty strings are
        // dropped to match what optString returns for a missing key.
        if (materialFeature.materialUrl != null && !materialFeature.materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.materialUrl);
        }
        if (materialFeature.photoId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.photoId);
        }
        if (materialFeature.coverUrl != null && !materialFeature.coverUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.coverUrl);
        }
        if (materialFeature.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.videoDuration);
        }
        if (materialFeature.firstFrame != null && !materialFeature.firstFrame.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.firstFrame);
        }
        if (materialFeature.blurBackgroundUrl != null && !materialFeature.blurBackgroundUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.blurBackgroundUrl);
        }
        if (materialFeature.webpCoverUrl != null && !materialFeature.webpCoverUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.webpCoverUrl);
        }
        if (materialFeature.videoWidth != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.videoWidth);
        }
        if (materialFeature.videoHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.videoHeight);
        }
        if (materialFeature.likeCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.likeCount);
        }
        if (materialFeature.commentCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.commentCount);
        }
        if (materialFeature.source != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.source);
        }
        if (materialFeature.ruleId != null && !materialFeature.ruleId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), materialFeature.ruleId);
        }
        return jsonObject;
    }

    /**
     * The cast assumes this converter is only handed MaterialFeature instances; any other
     * JsonModel throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMaterialFeature((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, jsonObject);
    }

    /**
     * Same cast as parseJson, here followed by the serializer, whose result is returned unchanged.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMaterialFeatureJson((AdInfo.AdMaterialInfo.MaterialFeature) jsonModel, jsonObject);
    }
}
