/*
 * Converts an AdTemplate to and from a JSONObject, field by field, with every key name produced at
 * run time by StringDecoder.decode. fillFromJson reads each field with the org.json opt accessors,
 * so an absent key gives the type's fallback (0, false or an empty string) instead of throwing,
 * and it rebuilds the ad list and the four nested models from fresh instances. buildJson walks the
 * same fields in the same order and writes most of them only when they differ from those
 * fallbacks, so feeding its output back through fillFromJson restores the same values. parseJson
 * and toJson are the JsonConverter entry points and only cast and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of templates, and both static helpers can
 * also be called directly.
 */
public final class AdTemplateJson implements JsonConverter {

    /**
     * Overwrites the template's fields in place from json; a null json returns at once and leaves
     * every field as it was, while keys missing from a non-null json yield fallbacks rather than
     * exceptions.
     */
    public static void fillFromJson(AdTemplate template, JSONObject json) {

        if (json == null) return;
        // optString yields an empty string for an absent key, so this field is never null after
        // this line.
        template.mOriginJString = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((template.mOriginJString == JSONObject.NULL) ) {
            template.mOriginJString = "";
        }
        
        template.posId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.type = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.contentType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A new list replaces any earlier one, so entries from a previous parse are dropped; if
        // the key is absent or not an array the list stays empty.
        template.adInfoList = new ArrayList<>();
        
        JSONArray adInfoListArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adInfoListArray != null) {
            for (int i = 0; i < adInfoListArray.length(); i++) {
                AdInfo adInfoListItem = new AdInfo();
                // optJSONObject returns null for an entry that is not an object, and that null
                // goes to AdInfo.parseJson; every index still adds one AdInfo, so the list length
                // equals the array length.
                adInfoListItem.parseJson(adInfoListArray.optJSONObject(i));
                template.adInfoList.add(adInfoListItem);
            }
        }
        template.impAdExtra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((template.impAdExtra == JSONObject.NULL) ) {
            template.impAdExtra = "";
        }
        
        template.llsid = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.mIsFromContent = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.extra = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((template.extra == JSONObject.NULL) ) {
            template.extra = "";
        }
        template.mUniqueId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if ((template.mUniqueId == JSONObject.NULL) ) {
            template.mUniqueId = "";
        }
        template.mBidEcpm = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Each nested model is created before its parseJson call even when its key is absent, so
        // after a non-null parse this field is never null.
        template.mAdScene = new SceneImpl();
        template.mAdScene.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        
        template.realShowType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.mInitVoiceStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.mMediaPlayerType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.mVideoPlayerStatus = new VideoPlayerStatus();
        template.mVideoPlayerStatus.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Unlike the plain opt reads, this line and the next supply an explicit fallback built
        // with new Long from a decoded string, used when the key is absent or cannot be read as a
        // number.
        template.mOutClickTimeParam = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        template.mVisibleTimeParam = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), new Long(StringDecoder.decode(new byte[]{}, new byte[]{})).longValue());
        template.mIsLeftSlipStatus = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.mPhotoResponseType = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.mPageInfo = new PageInfo();
        template.mPageInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Same pattern for a boolean: the fallback comes from new Boolean over a decoded string,
        // which is true only when that string equals "true" ignoring case.
        template.mIsForceJumpLandingPage = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), new Boolean(StringDecoder.decode(new byte[]{}, new byte[]{})).booleanValue());
        
        template.mIsAudioEnable = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.mRewardVerifyCalled = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.isWebViewDownload = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.watched = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.converted = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // fromCache also has its own explicit fallback, which is why buildJson writes it
        // unconditionally.
        template.fromCache = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), new Boolean(StringDecoder.decode(new byte[]{}, new byte[]{})).booleanValue());
        
        template.loadDataTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.showStartTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.notNetworkRequest = json.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        template.downloadDuration = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.adLoadTotalTime = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.adShowStartTimeStamp = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        template.mAdStatusInfo = new AdStatusInfo();
        template.mAdStatusInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));

    }

    /**
     * Writes the template into json and returns it; a null json gets a new JSONObject, otherwise
     * the caller's object is filled and returned.
     */
    public static JSONObject buildJson(AdTemplate template, JSONObject json) {
        
        
        if (json == null) json = new JSONObject();
        
        
        // Strings are skipped when null or empty: a null value, for example, is not written, and
        // reading the result back gives an empty string rather than null.
        if ((template.mOriginJString != null) && (!template.mOriginJString.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mOriginJString);
        }
        // Numbers follow a zero-skip rule: posId 0 writes nothing and optLong on reload yields 0
        // again, while posId 42 is written and read back as 42.
        if (template.posId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.posId);
        }
        if (template.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.adStyle);
        }
        if (template.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.type);
        }
        if (template.contentType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.contentType);
        }
        // The list and the nested models are passed without a guard, so any handling of null or
        // empty values is left to JsonUtils.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.adInfoList);
        if ((template.impAdExtra != null) && (!template.impAdExtra.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.impAdExtra);
        }
        if (template.llsid != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.llsid);
        }
        // Booleans are written only when true, since a missing key reads back as false through
        // optBoolean.
        if (template.mIsFromContent) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mIsFromContent);
        }
        if ((template.extra != null) && (!template.extra.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.extra);
        }
        if ((template.mUniqueId != null) && (!template.mUniqueId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mUniqueId);
        }
        if (template.mBidEcpm != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mBidEcpm);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mAdScene);
        if (template.realShowType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.realShowType);
        }
        if (template.mInitVoiceStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mInitVoiceStatus);
        }
        if (template.mMediaPlayerType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mMediaPlayerType);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mVideoPlayerStatus);
        // Written unconditionally because fillFromJson reads this key with its own explicit
        // fallback; skipping a zero here would make a reload return that fallback instead of the
        // stored value.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mOutClickTimeParam);
        // Same reasoning as the line above: this key also has an explicit fallback on the read
        // side.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mVisibleTimeParam);
        if (template.mIsLeftSlipStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mIsLeftSlipStatus);
        }
        if (template.mPhotoResponseType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mPhotoResponseType);
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mPageInfo);
        // Always written for the same reason: a missing key would reload as the decoded fallback
        // rather than the stored false.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mIsForceJumpLandingPage);
        if (template.mIsAudioEnable) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mIsAudioEnable);
        }
        if (template.mRewardVerifyCalled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mRewardVerifyCalled);
        }
        if (template.isWebViewDownload) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.isWebViewDownload);
        }
        if (template.watched) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.watched);
        }
        if (template.converted) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.converted);
        }
        // Always written, matching the explicit fallback fillFromJson uses for fromCache.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.fromCache);
        if (template.loadDataTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.loadDataTime);
        }
        if (template.showStartTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.showStartTime);
        }
        if (template.notNetworkRequest) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.notNetworkRequest);
        }
        if (template.downloadDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.downloadDuration);
        }
        if (template.adLoadTotalTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.adLoadTotalTime);
        }
        if (template.adShowStartTimeStamp != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.adShowStartTimeStamp);
        }
        // Written last, as in fillFromJson; lookups are by key, so the order of these calls does
        // not change what a reload reads.
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), template.mAdStatusInfo);
        return json;
    }

    @Override
    public final void parseJson(JsonModel object, JSONObject jsonObject) {
        // Casts to AdTemplate, so passing any other JsonModel throws ClassCastException before
        // json is examined.
        fillFromJson((AdTemplate) object, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel object, JSONObject jsonObject) {
        // Same cast as parseJson; the returned object is whatever buildJson filled, new or the
        // caller's.
        return buildJson((AdTemplate) object, jsonObject);
    }
}
