/*
 * Converts an AdMatrixInfo.AdDataV2 model to and from a JSONObject that holds one child entry per
 * template slot. parseMatrixInfo first rebuilds the TemplateData list from a JSON array. It then
 * gives each slot field a new holder object and passes that holder the child object read under its
 * key. toMatrixJson writes the same fields back under keys, in the same field order. The two
 * JsonConverter methods only cast the generic model and delegate, so all the real work is in the
 * two static methods, which share no state.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;

import app.main.module.codec.StringDecoder;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no fields and keeps no state between calls, so one instance can convert any number of
 * models, and the static methods can be called without an instance.
 */
public final class AdMatrixInfoParser implements JsonConverter {
    /**
     * Fills matrixInfo in place and returns nothing. A null jsonObject returns at once, leaving
     * every field of matrixInfo exactly as it was, including any nulls. Otherwise every slot field
     * is overwritten with a newly built holder, even when its key is absent from the JSON. After a
     * non-null call, each slot field and templateDataList is therefore non-null, whatever the
     * input held.
     */
    public static void parseMatrixInfo(AdMatrixInfo.AdDataV2 matrixInfo, JSONObject jsonObject) {
        // This guard is the only check on the input; matrixInfo itself is used without a null
        // check, so a null model throws on the first field assignment below.
        if (jsonObject == null) {
            return;
        }
        // Assigning a new list rather than clearing the old one means parsing the same model twice
        // never appends to earlier entries. Any reference a caller kept to the previous list also
        // stays unchanged.
        matrixInfo.templateDataList = new ArrayList();
        // optJSONArray returns null both for a missing key and for a value that is not an array.
        // In either case the loop is skipped and the list stays empty but non-null.
        JSONArray templateArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (templateArray != null) {
            // One TemplateData is added per array slot, so the list length always equals the array
            // length. optJSONObject(i) yields null for an element that is not an object, and that
            // entry is still created and added. For example, an array of three items whose middle
            // item is a string gives three entries, the second parsed from null.
            for (int i = 0; i < templateArray.length(); i++) {
                AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
                templateData.parseJson(templateArray.optJSONObject(i));
                matrixInfo.templateDataList.add(templateData);
            }
        }
        // Each slot follows the same two steps: construct the holder, then hand it the child
        // object under its key. optJSONObject gives null when the key is missing or the value is
        // not an object. The slots are read independently, so their order here does not change the
        // result.
        matrixInfo.bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
        matrixInfo.bottomBannerInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
        matrixInfo.actionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
        matrixInfo.aggregationCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Several slots below share the BaseMatrixTemplate type and differ only in the field they
        // fill and the key they read.
        matrixInfo.halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.halfCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.endCardInfo = new AdMatrixInfo.EndCardInfo();
        matrixInfo.endCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
        matrixInfo.interstitialCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // feedInfo and the next two fields all use FeedInfo. Only their keys tell them apart, so
        // swapping a key would silently swap their contents.
        matrixInfo.feedInfo = new AdMatrixInfo.FeedInfo();
        matrixInfo.feedInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
        matrixInfo.adUnionFeedLiveMediaInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
        matrixInfo.adUnionFeedLiveTemplateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.complianceCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.downloadConfirmCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.splashInfo = new AdMatrixInfo.SplashInfo();
        matrixInfo.splashInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
        matrixInfo.neoVideoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
        matrixInfo.fullScreenInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.middleTKCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.actionBarTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.topBarTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
        matrixInfo.splashPlayCardTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
        matrixInfo.splashEndCardTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
        matrixInfo.topFloorTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
        matrixInfo.activityMiddlePageInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.confirmTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.playendTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.activityTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.neoTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
        matrixInfo.rewardVideoInteractInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
        matrixInfo.rewardVideoTaskInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.mRewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
        matrixInfo.mRewardWebTaskCloseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
        matrixInfo.merchantLiveReservationInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.pushTKInfo = new AdMatrixInfo.PushTKInfo();
        matrixInfo.pushTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.splashActionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        matrixInfo.videoLiveTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
        matrixInfo.preLandingPageTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
        matrixInfo.installedActivateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        matrixInfo.videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
        // This is the last slot read. A new slot needs a construct-and-parse pair here and a
        // matching write in toMatrixJson, using the same key string. Otherwise a written model
        // would not read back into the same field.
        matrixInfo.videoImageTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Writes matrixInfo's fields into the given object, or into a new one when it is null. Any
     * keys the caller's object already holds that are not among these fields are left untouched.
     * The returned object is the one that was written to, so callers can pass null and use the
     * result.
     */
    public static JSONObject toMatrixJson(AdMatrixInfo.AdDataV2 matrixInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The template list is written with putValue rather than putJsonModel because it is a list
        // of models, not a single JsonModel. Its key must equal the one parseMatrixInfo reads with
        // optJSONArray.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.templateDataList);
        // The remaining slots are written with putJsonModel in the same order that parseMatrixInfo
        // reads them. Keeping the two sequences aligned line by line makes a mismatched key easy
        // to spot.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.bottomBannerInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.actionBarInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.aggregationCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.halfCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.endCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.interstitialCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.feedInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.adUnionFeedLiveMediaInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.adUnionFeedLiveTemplateInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.complianceCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.downloadConfirmCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.splashInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.neoVideoInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.fullScreenInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.middleTKCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.actionBarTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.topBarTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.splashPlayCardTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.splashEndCardTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.topFloorTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.activityMiddlePageInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.confirmTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.playendTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.activityTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.neoTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.rewardVideoInteractInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.rewardVideoTaskInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.mRewardWebTaskCloseInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.merchantLiveReservationInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.pushTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.splashActionBarInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.videoLiveTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.preLandingPageTKInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.installedActivateInfo);
        // This is the last slot written. It pairs with the final read in parseMatrixInfo and must
        // use the same key as that read.
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, new byte[]{}), matrixInfo.videoImageTKInfo);
        // When the caller passed an object, this is that same reference, now holding the matrix
        // fields. When the caller passed null, it is the object created at the start of the
        // method.
        return jsonObject;
    }

    /**
     * Casts the generic model before delegating. A model that is not an AdDataV2 throws
     * ClassCastException before any field is read or written. A null jsonObject still leaves the
     * model unchanged, because parseMatrixInfo returns early.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseMatrixInfo((AdMatrixInfo.AdDataV2) jsonModel, jsonObject);
    }

    /**
     * Uses the same cast as parseJson, so only AdDataV2 models can be serialized here. A null
     * jsonObject gets a new object from toMatrixJson instead of failing.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toMatrixJson((AdMatrixInfo.AdDataV2) jsonModel, jsonObject);
    }
}
