/*
 * Maps the base fields of a photo record between a JSONObject and a PhotoInfo.BaseInfo. parseInfo
 * reads an id, several strings, counters, timestamps and a content source type, writing each
 * straight into the given model; toJson writes the same fields back but skips most that hold their
 * empty default. The two JsonConverter overrides cast the generic model and delegate, so the
 * static pair is where fields are added or changed, and both directions must be edited together to
 * stay symmetric.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class PhotoBaseInfoParser implements JsonConverter {

    public static void parseInfo(final com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo baseInfo, final JSONObject jSONObject) {
        // A null source returns before any field is touched, so the model keeps its prior values.
        if (jSONObject == null) {
            return;
        }
        // Numeric reads use opt accessors, which give 0 for a missing key or for a value that
        // cannot be converted, such as the string "abc".
        baseInfo.photoId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optString falls back to an empty string for an absent key, so these string fields are
        // never set to null here.
        baseInfo.sdkExtraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (baseInfo.sdkExtraData == JSONObject.NULL) {
            baseInfo.sdkExtraData = "";
        }
        baseInfo.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (baseInfo.title == JSONObject.NULL) {
            baseInfo.title = "";
        }
        baseInfo.shareUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (baseInfo.shareUrl == JSONObject.NULL) {
            baseInfo.shareUrl = "";
        }
        // waterMarkPosition falls back to the decoded string parsed as an Integer instead of 0; a
        // non-numeric string would make new Integer throw NumberFormatException.
        baseInfo.waterMarkPosition = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), new Integer(StringDecoder.decode(new byte[]{}, new byte[]{})).intValue());
        baseInfo.recoExt = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (baseInfo.recoExt == JSONObject.NULL) {
            baseInfo.recoExt = "";
        }
        baseInfo.likeCount = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseInfo.commentCount = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseInfo.viewCount = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // createTime is read as a long with the same zero fallback as the counters.
        baseInfo.createTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseInfo.videoDesc = jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (baseInfo.videoDesc == JSONObject.NULL) {
            baseInfo.videoDesc = "";
        }
        baseInfo.playTimes = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseInfo.videoUrlCacheTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        baseInfo.contentSourceType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static JSONObject toJson(final com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo baseInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero numbers and null or empty strings are omitted; for example, a model with photoId 0
        // and title "" produces neither key.
        if (baseInfo.photoId != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.photoId);
        }
        if (baseInfo.sdkExtraData != null && !baseInfo.sdkExtraData.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.sdkExtraData);
        }
        if (baseInfo.title != null && !baseInfo.title.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.title);
        }
        if (baseInfo.shareUrl != null && !baseInfo.shareUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.shareUrl);
        }
        // waterMarkPosition is always written, even when zero, unlike the other numeric fields.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.waterMarkPosition);
        if (baseInfo.recoExt != null && !baseInfo.recoExt.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.recoExt);
        }
        if (baseInfo.likeCount != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.likeCount);
        }
        if (baseInfo.commentCount != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.commentCount);
        }
        if (baseInfo.viewCount != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.viewCount);
        }
        if (baseInfo.createTime != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.createTime);
        }
        if (baseInfo.videoDesc != null && !baseInfo.videoDesc.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.videoDesc);
        }
        if (baseInfo.playTimes != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.playTimes);
        }
        if (baseInfo.videoUrlCacheTime != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.videoUrlCacheTime);
        }
        if (baseInfo.contentSourceType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}), baseInfo.contentSourceType);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing a model of another type throws ClassCastException from the cast.
        parseInfo((com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((com.kwad.sdk.core.response.model.PhotoInfo.BaseInfo) jsonModel, jSONObject);
    }
}
