/*
 * Reads and writes every field of a SceneImpl: long and int scalars, several strings, and four
 * nested models, each of which handles its own sub-object. parseJson overwrites every field, using
 * 0 or an empty string for missing keys. toJson always passes the nested models on, but writes
 * scalars and strings only when they differ from those defaults, so a round trip still restores
 * them. toJson fills the JSONObject it is given, or a new one, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class SceneJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((SceneImpl) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((SceneImpl) jsonModel, json);
    }

    /**
     * Replaces all four nested model instances and overwrites every scalar, so no earlier value on
     * sceneImpl is kept. A null json returns early and leaves the object untouched.
     */
    public static void parseJson(SceneImpl sceneImpl, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh URLPackage is created before parsing, so this field is non-null after the call.
        // Its contents come from URLPackage.parseJson, which receives whatever optJSONObject
        // returns; that is null when the key is missing or not an object.
        sceneImpl.urlPackage = new URLPackage();
        sceneImpl.urlPackage.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // posId and entryScene are read as longs and the next six fields as ints; absent or
        // non-numeric keys give 0.
        sceneImpl.posId = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.entryScene = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.adNum = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.action = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.width = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.height = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.screenOrientation = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Follows the same pattern as urlPackage: each of the three models below gets a new
        // instance, which then parses its own sub-object.
        sceneImpl.mKsAdLabel = new AdLabelImpl();
        sceneImpl.mKsAdLabel.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sceneImpl.splashExtraData = new SplashExtraDataImpl();
        sceneImpl.splashExtraData.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sceneImpl.nativeAdExtraData = new NativeAdExtraDataImpl();
        sceneImpl.nativeAdExtraData.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Each string field gets optString's empty-string fallback when its key is missing.
        sceneImpl.promoteId = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneImpl.promoteId == JSONObject.NULL) {
            sceneImpl.promoteId = "";
        }
        sceneImpl.comment = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneImpl.comment == JSONObject.NULL) {
            sceneImpl.comment = "";
        }
        // userCommRateBuying and userCommRateSharing are read as longs, defaulting to 0.
        sceneImpl.userCommRateBuying = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.userCommRateSharing = json.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sceneImpl.backUrl = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneImpl.backUrl == JSONObject.NULL) {
            sceneImpl.backUrl = "";
        }
        sceneImpl.bidResponse = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneImpl.bidResponse == JSONObject.NULL) {
            sceneImpl.bidResponse = "";
        }
        sceneImpl.bidResponseV2 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (sceneImpl.bidResponseV2 == JSONObject.NULL) {
            sceneImpl.bidResponseV2 = "";
        }
    }

    /**
     * When json is null a new object is created, so the result is never null.
     */
    public static JSONObject toJson(SceneImpl sceneImpl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Nested models go to JsonUtils.putJsonModel with no null or default check, unlike the
        // scalar and string fields.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.urlPackage);
        // Zero values are omitted. For example, posId 0 writes no key, and parseJson then reads 0
        // back through optLong, so the value survives a round trip.
        if (sceneImpl.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.posId);
        }
        if (sceneImpl.entryScene != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.entryScene);
        }
        if (sceneImpl.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.adNum);
        }
        if (sceneImpl.action != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.action);
        }
        if (sceneImpl.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.width);
        }
        if (sceneImpl.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.height);
        }
        if (sceneImpl.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.adStyle);
        }
        if (sceneImpl.screenOrientation != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.screenOrientation);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.mKsAdLabel);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.splashExtraData);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.nativeAdExtraData);
        // Null and empty strings are both skipped. Either one comes back as an empty string after
        // parseJson, so a null promoteId does not survive a round trip.
        if (!(sceneImpl.promoteId == null || sceneImpl.promoteId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.promoteId);
        }
        if (!(sceneImpl.comment == null || sceneImpl.comment.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.comment);
        }
        if (sceneImpl.userCommRateBuying != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.userCommRateBuying);
        }
        if (sceneImpl.userCommRateSharing != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.userCommRateSharing);
        }
        if (!(sceneImpl.backUrl == null || sceneImpl.backUrl.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.backUrl);
        }
        if (!(sceneImpl.bidResponse == null || sceneImpl.bidResponse.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.bidResponse);
        }
        if (sceneImpl.bidResponseV2 != null && !sceneImpl.bidResponseV2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}), sceneImpl.bidResponseV2);
        }
        return json;
    }
}
