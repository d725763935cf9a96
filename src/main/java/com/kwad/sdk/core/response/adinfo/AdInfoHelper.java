/*
 * Reads flags, timings, URLs and labels out of an AdInfo response object and turns raw server
 * codes into normalized values with fallbacks. Material lookups scan materialFeatureList by
 * feature type: the main feature is type 1 and the secondary is type 2. Video, cover and aspect
 * helpers pick between these using the normalized code from getMaterialType. Many interaction
 * decisions, such as landing page eligibility, branch on isAppDownload, which rests on
 * getInteractionType. Several getters log a warning and return a fixed default when a nested
 * section is missing. The h5 and deeplink getters pass their URL through UrlUtils.processUrl with
 * a Context fetched from ServiceProvider.
 */
package com.kwad.sdk.core.response.adinfo;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.CoverInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.PreferenceUtils;
import com.kwad.sdk.utils.ScreenUtils;
import com.kwad.sdk.utils.StringUtil;
import com.kwad.sdk.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;

/**
 * Holds no fields, so each static method works only from its arguments and the services it calls:
 * UrlUtils, ServiceProvider, PreferenceUtils, ScreenUtils and the system clock.
 */
public final class AdInfoHelper {

    /**
     * Returns a decoded constant and reads nothing from any ad.
     */
    public static String getDefaultText() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    /**
     * Available only when the extra click reward is enabled and the reward point falls before the
     * end of the video, both compared in milliseconds. For example, rewardTime 10 becomes 10000 ms
     * and passes against a 15 s video (15000 ms), while a rewardTime of 20 would not.
     */
    public static boolean isExtraClickRewardAvailable(@NonNull AdInfo adInfo) {
        return isExtraClickRewardEnabled(adInfo) && getRewardTimeMs(adInfo) < getVideoDurationMs(adInfo);
    }

    /**
     * App download ads are excluded before the server flag is read, so the flag only matters for
     * the other interaction types.
     */
    public static boolean isExtraClickRewardEnabled(@NonNull AdInfo adInfo) {
        if (isAppDownload(adInfo)) {
            return false;
        }
        return adInfo.adBaseInfo.extraClickReward;
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    /**
     * Reads from the main feature, which is the first type 1 feature with a non-empty URL; when
     * there is none, a newly constructed feature supplies the value instead.
     */
    public static String getMaterialUrl(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Normalized material type 2 takes the duration from the secondary feature and every other
     * type takes it from the main feature; getVideoDurationMs treats the same value as seconds.
     */
    public static int getVideoDuration(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getSecondaryMaterialFeature(adInfo).videoDuration;
        }
        return getMainMaterialFeature(adInfo).videoDuration;
    }

    /**
     * Makes the same choice as getVideoDuration and multiplies by 1000L, so the product is a long;
     * for example, 15 becomes 15000.
     */
    public static long getVideoDurationMs(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getSecondaryMaterialFeature(adInfo).videoDuration * 1000L;
        }
        return getMainMaterialFeature(adInfo).videoDuration * 1000L;
    }

    /**
     * Returns false unless compliance info exists and the ad is an app download; only then does a
     * switch value of exactly 1 turn the title bar text on.
     */
    public static boolean isTitleBarTextEnabled(@NonNull AdInfo adInfo) {
        if (adInfo.downloadSafeInfo.complianceInfo == null || !isAppDownload(adInfo)) {
            return false;
        }
        return adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * Uses the video dimensions of the main feature, and a video with equal width and height
     * counts as portrait.
     */
    public static boolean isPortraitVideo(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature = getMainMaterialFeature(adInfo);
        return materialFeature.videoWidth <= materialFeature.videoHeight;
    }

    /**
     * A null ad yields null instead of an exception.
     */
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.downloadSafeInfo.appPrivacyUrl;
    }

    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.downloadSafeInfo.appPermissionInfoUrl;
    }

    /**
     * Prefers the app icon, but only for app download ads that have a non-empty icon URL; every
     * other case uses the advertiser portrait.
     */
    public static String getAdvertiserAvatarUrl(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.appIconUrl;
        if (TextUtils.isEmpty(str) || !isAppDownload(adInfo)) {
            return adInfo.advertiserInfo.portraitUrl;
        }
        return str;
    }

    /**
     * All three conditions must hold: the ad is a universe live ad, LiveReservationHelper returns
     * non-empty jump info, and the native outer live flag is off.
     */
    public static boolean isLiveJumpEligible(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) && !TextUtils.isEmpty(LiveReservationHelper.getLiveJumpInfo(adInfo)) && !isNativeForOuterLiveAd(adInfo);
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    /**
     * Image lists exist only for normalized material types 2 and 3, which are raw types 2 and 5.
     * Every type 2 feature with a non-empty URL is collected in list order, and any other material
     * type gets an empty list rather than null.
     */
    @NonNull
    public static List<String> getImageUrls(@NonNull AdInfo adInfo) {
        List<String> arrayList = new ArrayList<>();
        int materialType = getMaterialType(adInfo);
        if (materialType != 2 && materialType != 3) {
            return arrayList;
        }
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                arrayList.add(materialFeature.materialUrl);
            }
        }
        return arrayList;
    }

    /**
     * True only for normalized type 1; isRawVideoMaterialType gives the same answer because raw 1
     * maps to normalized 1.
     */
    public static boolean isVideoMaterial(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    /**
     * True when getSecondaryMaterialFeature finds a type 2 feature with a non-empty URL. Otherwise
     * the result depends on the featureType that a newly constructed feature carries.
     */
    public static boolean hasSecondaryFeatureTypeTwo(@NonNull AdInfo adInfo) {
        return getSecondaryMaterialFeature(adInfo).featureType == 2;
    }

    /**
     * Maps raw material types to the normalized codes used across this class: 1, 2 and 8 keep
     * their values, 5 becomes 3, and everything else, including a raw 3 or 4, becomes 0. Callers
     * compare against the normalized codes, so a raw 5 must be tested as 3.
     */
    public static int getMaterialType(AdInfo adInfo) {
        int i = adInfo.adMaterialInfo.materialType;
        if (i != 1) {
            if (i != 2) {
                if (i != 5) {
                    if (i != 8) {
                        return 0;
                    }
                    return 8;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    /**
     * Compares the raw field directly, which matches isVideoMaterial because raw 1 maps to
     * normalized 1.
     */
    public static boolean isRawVideoMaterialType(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    /**
     * When the native ad section or its shake info is missing, a warning is logged and shaking is
     * reported as off.
     */
    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdShakeInfo shakeInfo;
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null && (shakeInfo = nativeAdInfo.shakeInfo) != null) {
            return shakeInfo.enableShake;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(
                StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    /**
     * When the native or shake info is missing, a warning is logged and the acceleration falls
     * back to 2.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        AdInfo.NativeAdInfo nativeAdInfo = adInfo.adStyleConfInfo.nativeAdInfo;
        if (nativeAdInfo != null && nativeAdInfo.shakeInfo != null) {
            return nativeAdInfo.shakeInfo.acceleration;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 2;
    }

    public static boolean isCycleAggregateEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    public static int getCycleAggregateInterval(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateInterval;
    }

    public static int getCycleAggregateDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateDailyShowCount;
    }

    /**
     * Any non-zero switch value counts as enabled, so the fallback of 1 from
     * getRewardSkipConfirmSwitch also enables the confirm when the style section is absent.
     */
    public static boolean isRewardSkipConfirmEnabled(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    /**
     * Returns 1 after logging a warning when adStyleConfInfo is null.
     */
    public static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.rewardSkipConfirmSwitch;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 1;
    }

    /**
     * Converts the server value from seconds to milliseconds, so 3 becomes 3000. Without a style
     * section the default is 5000 ms.
     */
    public static long getFullScreenSkipShowTimeMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 5000L;
    }

    /**
     * Converts seconds to milliseconds and defaults to 0 ms, with a warning, when the style
     * section is absent.
     */
    public static long getCloseDelayMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.closeDelaySeconds * 1000L;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0L;
    }

    public static int getH5ShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    /**
     * Follows the same seconds-to-milliseconds pattern and returns 0 ms when the style section is
     * missing.
     */
    public static long getPlayableCloseMs(@NonNull AdInfo adInfo) {
        AdInfo.AdStyleConfInfo adStyleConfInfo = adInfo.adStyleConfInfo;
        if (adStyleConfInfo != null) {
            return adStyleConfInfo.playableCloseSeconds * 1000L;
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return 0L;
    }

    /**
     * Requires a non-download ad on top of isRewardLandingPageShown.
     */
    public static boolean isAdLandingPageEligible(@NonNull AdInfo adInfo) {
        return !isAppDownload(adInfo) && isRewardLandingPageShown(adInfo);
    }

    /**
     * Three conditions must hold. The server value showLandingPage must be 1. The reward video
     * task must either have an empty template id or a task type other than 1. The extra click
     * reward must be off. For example, showLandingPage 1 with a template and task type 1 gives
     * false.
     */
    public static boolean isRewardLandingPageShown(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1 && (!hasRewardVideoTaskTemplate(adInfo) || getRewardVideoTaskType(adInfo) != 1) && !isExtraClickRewardEnabled(adInfo);
    }

    /**
     * Computes all inputs first and then combines them. The page is shown only when the flag is 1
     * and an h5 URL exists, and the ad is not a download, has no deeplink and has no playable.
     * getDeeplinkUrl and getH5PageUrl each fetch a Context and process a URL, so this costs more
     * than a field read.
     */
    public static boolean isFullScreenLandingPageShown(@NonNull AdInfo adInfo) {
        boolean showLandingPage = adInfo.fullScreenVideoInfo.showLandingPage == 1;
        boolean appDownload = isAppDownload(adInfo);
        boolean hasDeeplink = !StringUtil.isNullString(getDeeplinkUrl(adInfo));
        boolean hasH5Url = !StringUtil.isNullString(getH5PageUrl(adInfo));
        boolean playableAvailable = isPlayableAvailable(adInfo);
        return showLandingPage && hasH5Url && !appDownload && !hasDeeplink && !playableAvailable;
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    public static AdProductInfo getAdProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    /**
     * A null ad and a null base info both give null.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        if (adInfo != null && adInfo.adBaseInfo != null) {
            return adInfo.adBaseInfo.appPackageName;
        }
        return null;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * Scales the server score by ten, so 45 becomes 4.5f; a zero or negative score gives 0.0f.
     */
    public static float getAppScoreStars(@NonNull AdInfo adInfo) {
        int i = adInfo.adBaseInfo.appScore;
        if (i <= 0) {
            return 0.0f;
        }
        return i / 10.0f;
    }

    /**
     * Returns the base info flag enableClientProofreadTime; getH5PageUrl and getDeeplinkUrl pass
     * this value as the third argument of UrlUtils.processUrl.
     */
    public static boolean isAdAutoPlayContext(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * Buckets the raw score into half-star levels with a floor of 3.0. Below 30 gives 3.0, then 30
     * up to 35 gives 3.5, 35 up to 40 gives 4.0, 40 up to 45 gives 4.5, and 45 or more gives 5.0.
     * For example, 38 lands on 4.0, and 0 lands on 3.0, whereas getAppScoreStars returns 0 for it.
     */
    public static float getAppScoreLevel(@NonNull AdInfo adInfo) {
        float f = adInfo.adBaseInfo.appScore;
        if (f < 30.0f) {
            return 3.0f;
        }
        return f < 35.0f ? 3.5f : f < 40.0f ? 4.0f : f < 45.0f ? 4.5f : 5.0f;
    }

    /**
     * Replaces a description that StringUtil.isNullString reports as missing with a decoded
     * constant.
     */
    public static String getAdSourceDescription(AdInfo adInfo) {
        return StringUtil.isNullString(adInfo.adBaseInfo.adSourceDescription)
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adInfo.adBaseInfo.adSourceDescription;
    }

    /**
     * A null ad and an empty action description each fall back to decoded constants; in the empty
     * case, isAppDownload picks which of two constants is returned.
     */
    public static String getAdActionDescription(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String str = adInfo.adBaseInfo.adActionDescription;
        if (TextUtils.isEmpty(str)) {
            return isAppDownload(adInfo)
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return str;
    }

    /**
     * True only for interaction type 1, which getInteractionType produces only from a raw
     * operation type of 1.
     */
    public static boolean isAppDownload(@NonNull AdInfo adInfo) {
        return getInteractionType(adInfo) == 1;
    }

    /**
     * Normalizes the raw operation type: 1 and 2 pass through, and every other value, including
     * negatives, becomes 0.
     */
    public static int getInteractionType(@NonNull AdInfo adInfo) {
        int i = adInfo.adBaseInfo.adOperationType;
        if (i != 1) {
            return i != 2 ? 0 : 2;
        }
        return 1;
    }

    /**
     * Needs both the style switch and a non-empty interact template id; if either is missing, the
     * feature is off.
     */
    public static boolean isRewardVideoInteractEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch && !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    public static int getRewardVideoInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardVideoInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardVideoInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    public static int getRewardVideoTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardVideoTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardVideoInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardVideoTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    /**
     * An empty or null template id means no task template; isRewardLandingPageShown uses this to
     * decide whether the task type matters.
     */
    public static boolean hasRewardVideoTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    /**
     * For reward placements, download ads are excluded; for other placements the download check is
     * skipped. Then the A/B parameter showVideoAtH5 must be non-zero and the processed h5 URL must
     * be non-empty. For example, isReward false with a download ad and showVideoAtH5 1 can still
     * return true.
     */
    public static boolean isH5PageEnabled(@NonNull AdInfo adInfo, boolean isReward) {
        return (!isReward || !isAppDownload(adInfo))
                && adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0
                && !StringUtil.isNullString(getH5PageUrl(adInfo));
    }

    /**
     * An empty raw h5 URL returns an empty string before UrlUtils runs. Otherwise the URL is
     * processed together with the auto play flag and the app Context, which is null when no
     * ContextService is registered.
     */
    public static String getH5PageUrl(@NonNull AdInfo adInfo) {
        Context context;
        ContextService service = ServiceProvider.get(ContextService.class);
        if (service == null) {
            context = null;
        } else {
            context = service.getContext();
        }
        if (TextUtils.isEmpty(adInfo.adConversionInfo.h5Url)) {
            return "";
        }
        return UrlUtils.processUrl(context, adInfo.adConversionInfo.h5Url, isAdAutoPlayContext(adInfo));
    }

    /**
     * Requires a conversion section, a playable style section, a playable URL that is non-empty
     * after trimming, and an orientation that fits the current screen according to
     * isPlayablePortraitResolved. A URL made only of spaces counts as absent.
     */
    public static boolean isPlayableAvailable(AdInfo adInfo) {
        String trimmedUrl;
        boolean hasPlayableUrl;
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return false;
        }
        AdInfo.AdConversionInfo adConversionInfo = adInfo.adConversionInfo;
        // The URL is only considered when style info also exists; otherwise the trimmed value
        // stays null and the check fails.
        if (adConversionInfo.playableUrl != null && adConversionInfo.playableStyleInfo != null) {
            trimmedUrl = adConversionInfo.playableUrl.trim();
        } else {
            trimmedUrl = null;
        }
        if (TextUtils.isEmpty(trimmedUrl)) {
            hasPlayableUrl = false;
        } else {
            hasPlayableUrl = true;
        }
        if (isPlayablePortraitResolved(adInfo) && hasPlayableUrl) {
            return true;
        }
        return false;
    }

    /**
     * Picks the orientation test from the current screen: a portrait screen accepts vertical
     * playables, and any other screen accepts horizontal ones.
     */
    public static boolean isPlayablePortraitResolved(AdInfo adInfo) {
        if (ScreenUtils.isPortrait()) {
            return isPlayableVertical(adInfo);
        }
        return isPlayableHorizontal(adInfo);
    }

    /**
     * Orientation 0 fits both screens and 1 fits only portrait; a missing ad, conversion section
     * or style section gives false.
     */
    public static boolean isPlayableVertical(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo != null && (adConversionInfo = adInfo.adConversionInfo) != null && adConversionInfo.playableStyleInfo != null) {
            int i = adConversionInfo.playableStyleInfo.playableOrientation;
            return i == 0 || i == 1;
        }
        return false;
    }

    /**
     * Orientation 0 or 2 passes; a missing ad, conversion section or style section gives false.
     */
    public static boolean isPlayableHorizontal(AdInfo adInfo) {
        AdInfo.AdConversionInfo adConversionInfo;
        if (adInfo != null && (adConversionInfo = adInfo.adConversionInfo) != null && adConversionInfo.playableStyleInfo != null) {
            int i = adConversionInfo.playableStyleInfo.playableOrientation;
            return i == 0 || i == 2;
        }
        return false;
    }

    /**
     * Only normalized types 1, 2, 3 and 8 have a first frame; every other type returns an empty
     * string at once.
     */
    public static String getFirstFrameUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        if (materialType != 1 && materialType != 2 && materialType != 3 && materialType != 8) {
            return "";
        }
        // Types 2 and 3 look at feature type 2 first and then go on with feature type 1; type 8 goes straight to type 3.
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                    return materialFeature.firstFrame;
                }
            }
        }
        // Type 1 starts here with feature type 1, because the type 2 pass above only runs for
        // types 2 and 3.
        if (materialType != 8) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                    return materialFeature.firstFrame;
                }
            }
        }
        // Feature type 3 is the last resort for every searched material type; types 1, 2 and 3
        // reach it only when no earlier feature had a non-empty first frame.
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.firstFrame)) {
                return materialFeature.firstFrame;
            }
        }
        return "";
    }

    @Deprecated
    public static String getCoverUrl(@NonNull AdInfo adInfo) {
        // Only normalized types 1, 2, 3 and 8 are searched; every other type gives an empty
        // string.
        int materialType = getMaterialType(adInfo);
        if (materialType != 1 && materialType != 2 && materialType != 3 && materialType != 8) {
            return "";
        }
        // Same search order as getFirstFrameUrl.
        if (materialType == 2 || materialType == 3) {
            // Within a type 2 feature the material URL wins over the cover URL, and a type 2
            // feature with neither lets the loop move on.
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2) {
                    if (!TextUtils.isEmpty(materialFeature.materialUrl)) {
                        return materialFeature.materialUrl;
                    }
                    if (!TextUtils.isEmpty(materialFeature.coverUrl)) {
                        return materialFeature.coverUrl;
                    }
                }
            }
        }
        if (materialType != 8) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                    return materialFeature.coverUrl;
                }
            }
        }
        // Feature types 1 and 3 only offer their cover URL, never their material URL. This final
        // pass returns an empty string if it also finds nothing.
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature.featureType == 3 && !TextUtils.isEmpty(materialFeature.coverUrl)) {
                return materialFeature.coverUrl;
            }
        }
        return "";
    }

    /**
     * Type 1 takes the first feature in the list whatever its feature type. Types 2 and 3 prefer
     * the first type 2 feature with a non-empty blur URL and otherwise use the first feature. Type
     * 8, unlike in the first frame and cover lookups, gets an empty string, as does every other
     * type.
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        int materialType = getMaterialType(adInfo);
        if (materialType == 1) {
            return getFirstMaterialFeature(adInfo).blurBackgroundUrl;
        }
        if (materialType == 2 || materialType == 3) {
            for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
                if (materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.blurBackgroundUrl)) {
                    return materialFeature.blurBackgroundUrl;
                }
            }
            return getFirstMaterialFeature(adInfo).blurBackgroundUrl;
        }
        return "";
    }

    /**
     * The dimension and photo id getters here all read the main feature, so without a qualifying
     * type 1 feature they return the values of a newly constructed feature.
     */
    public static int getWidth(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).width;
    }

    public static int getHeight(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).height;
    }

    public static int getVideoWidth(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).videoWidth;
    }

    public static int getVideoHeight(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).videoHeight;
    }

    public static long getPhotoId(@NonNull AdInfo adInfo) {
        return getMainMaterialFeature(adInfo).photoId;
    }

    /**
     * Counts as portrait only when strictly taller than wide, using the image width and height
     * rather than the video dimensions. A square feature is therefore not portrait here, unlike in
     * isPortraitVideo.
     */
    public static boolean isMainMaterialPortrait(AdInfo adBaseInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature mainMaterialFeature = getMainMaterialFeature(adBaseInfo);
        return mainMaterialFeature.height > mainMaterialFeature.width;
    }

    /**
     * Video material (normalized type 1) uses the main feature; every other type, including images
     * and type 0, uses the secondary feature.
     */
    public static boolean isMaterialPortrait(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        if (isVideoMaterial(adInfo)) {
            materialFeature = getMainMaterialFeature(adInfo);
        } else {
            materialFeature = getSecondaryMaterialFeature(adInfo);
        }
        return materialFeature.height > materialFeature.width;
    }

    /**
     * Returns height divided by width as a float, so 1920 by 1080 gives about 1.78. The dimensions
     * are logged at debug level first, and a zero width returns -1.0f instead of dividing.
     */
    public static float getMaterialAspectRatio(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        if (isVideoMaterial(adInfo)) {
            materialFeature = getMainMaterialFeature(adInfo);
        } else {
            materialFeature = getSecondaryMaterialFeature(adInfo);
        }
        if (materialFeature != null && materialFeature.width != 0) {
            com.kwad.sdk.core.log.ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(materialFeature.height)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(materialFeature.width).toString());
            return (float) materialFeature.height / materialFeature.width;
        }
        return -1.0f;
    }

    /**
     * A null ad or an empty label falls back to a decoded constant.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        return (adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel))
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) : adInfo.adBaseInfo.openAppLabel;
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    /**
     * The 1000L operand makes these products long values, so the seconds are converted without int
     * arithmetic.
     */
    public static long getSkipShowTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    public static long getRewardTimeMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * Accepts skip types 2 and 3; isSplashSkipTypeEarly accepts 0 and 2, so type 2 satisfies both
     * checks.
     */
    public static boolean isSplashSkipTypeLate(@NonNull AdInfo adInfo) {
        int i = adInfo.adSplashInfo.skipType;
        return i == 2 || i == 3;
    }

    /**
     * The skip type is only consulted when hasSplashSkipSecond holds; a negative skipSecond makes
     * this false whatever the skip type.
     */
    public static boolean isSplashSkipTypeEarly(@Nullable AdInfo adInfo) {
        if (!hasSplashSkipSecond(adInfo)) {
            return false;
        }
        int i = adInfo.adSplashInfo.skipType;
        return i == 0 || i == 2;
    }

    /**
     * Zero counts as set, and only negative values mean absent.
     */
    public static boolean hasSplashSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    /**
     * A missing ad or splash section means no countdown.
     */
    public static boolean isCountdownShown(AdInfo adInfo) {
        return adInfo != null && adInfo.adSplashInfo != null && adInfo.adSplashInfo.countdownShow == 1;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * Converts the impression limit fraction to a whole percent by truncation, so 0.55 gives 55.
     * Values outside the range greater than 0 and up to 1, including 0 and negatives, are replaced
     * by 0.699999988079071, which truncates to 69 rather than 70.
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double d = adInfo.adSplashInfo.impressionLimitSize;
        if (d <= 0.0d || d > 1.0d) {
            d = 0.699999988079071d;
        }
        return (int) (d * 100.0d);
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    public static int getRetainWindowBasedAdShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static int getGuideShowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.guideShowStyle;
    }

    public static int getGuideShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.guideShowTime;
    }

    /**
     * True only when the template carries non-empty merchant live reservation info and the inner
     * ad type is 2.
     */
    @Deprecated
    public static boolean hasMerchantLiveReservation(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        AdMatrixInfo.MerchantLiveReservationInfo reservationInfo = LiveReservationHelper.getMerchantLiveReservationInfo(adTemplate);
        if (reservationInfo != null && !reservationInfo.isEmpty() && adInfo.adStyleConfInfo.innerAdType == 2) {
            return true;
        }
        return false;
    }

    /**
     * The order of checks matters. A template whose scene has ad style 2 gets one decoded label
     * first, unless the ad is inner type 7 or a universe live ad. A null template gets a second
     * constant. After that, an empty server label falls back to a third constant, and a non-empty
     * label is returned as it is.
     */
    public static String getInstallAppLabel(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.mAdScene != null && adTemplate.mAdScene.getAdStyle() == 2 && !isInnerAdType7(AdTemplateHelper.getAdInfo(adTemplate)) && !isUniverseLiveAd(AdTemplateHelper.getAdInfo(adTemplate))) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (adTemplate == null) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        if (TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return adInfo.adBaseInfo.installAppLabel;
    }

    /**
     * Splits the server string, keeps only positive whole numbers, and falls back to a single
     * entry of 3 when nothing usable remains. Parsing stops at the first part that is not a number
     * but keeps the values collected before it, so parts 5, 10, x, 15 yield [5, 10].
     */
    @Nullable
    public static List<Integer> getVideoPlayedSeconds(@NonNull AdInfo adInfo) {
        String str = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> arrayList = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            try {
                for (String part : str.split(StringDecoder.decode(new byte[]{105}, new byte[]{}))) {
                    int seconds = Integer.parseInt(part);
                    if (seconds > 0) {
                        arrayList.add(Integer.valueOf(seconds));
                    }
                }
            } catch (Exception e) {
                com.kwad.sdk.core.log.ExceptionLogger.printStackTrace(e);
            }
        }
        if (arrayList.isEmpty()) {
            arrayList.add(3);
        }
        return arrayList;
    }

    /**
     * Starts from three defaults of 3 and replaces them only after a successful split; parts
     * beyond the third are ignored. If a part fails to parse, the entries assigned before it keep
     * their new values and the rest stay 3. Zero and negative values are kept here and filtered by
     * the callers below.
     */
    @NonNull
    public static int[] getDrawActionBarTimes(@NonNull AdInfo adInfo) {
        int[] times = {3, 3, 3};
        String timesText = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(timesText)) {
            return times;
        }
        try {
            String[] parts = timesText.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Fewer than three parts leaves all three defaults untouched, even when some of the
            // parts would parse.
            if (parts.length < 3) {
                return times;
            }
            times[0] = Integer.parseInt(parts[0]);
            times[1] = Integer.parseInt(parts[1]);
            times[2] = Integer.parseInt(parts[2]);
        } catch (Exception e) {
            com.kwad.sdk.core.log.ExceptionLogger.printStackTrace(e);
        }
        return times;
    }

    /**
     * Any non-positive value falls back to 3, and each call parses the A/B string again.
     */
    public static int getFirstActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        if (drawActionBarTimes[0] > 0) {
            return drawActionBarTimes[0];
        }
        return 3;
    }

    /**
     * The times are cumulative: the second time is its own interval, or 3, plus the first time.
     * For example, parts 2, 4, 6 give 2, 6 and 12 for the three getters, and parts 0, 4, 6 give 3,
     * 7 and 13.
     */
    public static int getSecondActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        return (drawActionBarTimes[1] > 0 ? drawActionBarTimes[1] : 3) + getFirstActionBarTime(adInfo);
    }

    /**
     * Adds its own interval to the cumulative second time, which means the string is parsed three
     * times in one call.
     */
    public static int getThirdActionBarTime(@NonNull AdInfo adInfo) {
        int[] drawActionBarTimes = getDrawActionBarTimes(adInfo);
        return (drawActionBarTimes[2] > 0 ? drawActionBarTimes[2] : 3) + getSecondActionBarTime(adInfo);
    }

    /**
     * Builds the cover description from either the first frame or the cover URL, logging the
     * chosen URL and the fallback flag at debug level; the enabled flag passed to CoverInfo is
     * always true.
     */
    @NonNull
    public static CoverInfo buildCoverInfo(@NonNull AdInfo adInfo) {
        int coverWidth;
        int coverHeight;
        boolean usedFallback;
        String firstFrameUrl = getFirstFrameUrl(adInfo);
        int videoWidth = getVideoWidth(adInfo);
        int videoHeight = getVideoHeight(adInfo);
        boolean urlEmpty = StringUtil.isNullString(firstFrameUrl);
        boolean enabled = true;
        // The first frame is used with the video dimensions only when its URL is non-empty, passes
        // StringUtil.isInvalidUrl and both video dimensions are non-zero. Otherwise the code uses
        // getCoverUrl with the image width and height and marks the result as a fallback.
        if (!urlEmpty && !StringUtil.isInvalidUrl(firstFrameUrl) && videoWidth != 0 && videoHeight != 0) {
            coverWidth = videoWidth;
            coverHeight = videoHeight;
            usedFallback = false;
        } else {
            firstFrameUrl = getCoverUrl(adInfo);
            coverWidth = getWidth(adInfo);
            coverHeight = getHeight(adInfo);
            usedFallback = true;
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(firstFrameUrl);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(usedFallback);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        com.kwad.sdk.core.log.ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
        return new CoverInfo(firstFrameUrl, coverWidth, coverHeight, enabled, usedFallback);
    }

    /**
     * There is no empty check before processing, unlike getH5PageUrl, so the raw deeplink always
     * goes through UrlUtils.processUrl; isFullScreenLandingPageShown tests the result with
     * StringUtil.isNullString.
     */
    public static String getDeeplinkUrl(@NonNull AdInfo adInfo) {
        Context context;
        ContextService service = ServiceProvider.get(ContextService.class);
        if (service == null) {
            context = null;
        } else {
            context = service.getContext();
        }
        return UrlUtils.processUrl(context, adInfo.adConversionInfo.deeplinkUrl, isAdAutoPlayContext(adInfo));
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * True when the small app jump info is absent or its media app id is empty.
     */
    public static boolean isMediaSmallAppIdEmpty(@NonNull AdInfo adInfo) {
        AdInfo.SmallAppJumpInfo smallAppJumpInfo = adInfo.adConversionInfo.smallAppJumpInfo;
        return smallAppJumpInfo == null || TextUtils.isEmpty(smallAppJumpInfo.mediaSmallAppId);
    }

    public static boolean isH5WebUriSource(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    public static boolean needDeeplinkReplaceAdapt(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;
    }

    public static boolean isSupportKeepPlaying(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    /**
     * Only the value 1 enables third party download.
     */
    public static boolean isThirdPartyDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static boolean isNativeForOuterLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }

    /**
     * Sound is on only for video sound type 2; a missing ad or feed section means off.
     */
    public static boolean isVideoSoundOn(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoSoundType == 2;
    }

    /**
     * Auto play types 0 and 1 both mean auto play, while type 2 belongs to isVideoAutoPlayMobile,
     * so the two methods are never both true.
     */
    public static boolean isVideoAutoPlay(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && (adInfo.adFeedInfo.videoAutoPlayType == 1 || adInfo.adFeedInfo.videoAutoPlayType == 0);
    }

    public static boolean isVideoAutoPlayMobile(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null && adInfo.adFeedInfo.videoAutoPlayType == 2;
    }

    /**
     * Needs a non-empty processed h5 URL, a non-download ad and enableAdBrowse equal to 1. The h5
     * URL is checked first, so its processing runs on every call.
     */
    public static boolean isAdBrowseEnabled(AdInfo adInfo) {
        return (TextUtils.isEmpty(getH5PageUrl(adInfo)) || isAppDownload(adInfo) || adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse != 1) ? false : true;
    }

    /**
     * A null ad gives type 0, as in the end card and confirm card getters below.
     */
    public static int getActionBarType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        if (adInfo == null) {
            return 0;
        }
        return adInfo.adStyleConfInfo.confirmCardType;
    }

    /**
     * Returns the first non-null type 1 feature with a non-empty material URL, in list order. When
     * none qualifies, it logs a warning and returns a new feature so callers can read fields
     * without a null check; that new feature is not added to the list.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getMainMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 1 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Takes index 0 with no feature type filter; an empty list or a null first entry yields a new
     * feature.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature;
        List<AdInfo.AdMaterialInfo.MaterialFeature> list = adInfo.adMaterialInfo.materialFeatureList;
        if (list.size() > 0) {
            materialFeature = list.get(0);
        } else {
            materialFeature = null;
        }
        if (materialFeature == null) {
            return new AdInfo.AdMaterialInfo.MaterialFeature();
        }
        return materialFeature;
    }

    /**
     * Runs the same scan as getMainMaterialFeature but for feature type 2, and likewise returns a
     * new feature after a warning when nothing matches.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getSecondaryMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature materialFeature : adInfo.adMaterialInfo.materialFeatureList) {
            if (materialFeature != null && materialFeature.featureType == 2 && !TextUtils.isEmpty(materialFeature.materialUrl)) {
                return materialFeature;
            }
        }
        com.kwad.sdk.core.log.ExceptionLogger.w(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Zero when the ad or its conversion section is missing, and the same holds for the h5 limit
     * below.
     */
    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.playableDeeplinkLimitedTimeMs;
        }
        return 0L;
    }

    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            return adInfo.adConversionInfo.h5DeeplinkLimitedTimeMs;
        }
        return 0L;
    }

    /**
     * Counts below 200 give null. Counts from 200 to 9999 are shown as plain digits, so 523 stays
     * 523. Counts of 10000 and above are divided by 10000 and formatted with a decoded
     * DecimalFormat pattern plus a decoded suffix.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        int i = adInfo.advertiserInfo.fansCount;
        if (i >= 200 && i < 10000) {
            return String.valueOf(i);
        }
        if (i >= 10000) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return decimalFormat.format(i / 10000.0) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return null;
    }

    /**
     * Places the fans text into a decoded template and colors only its first occurrence; flag 18
     * is Spanned.SPAN_INCLUSIVE_INCLUSIVE. Null is returned when there is no fans text or the
     * formatted template does not contain it.
     */
    @Nullable
    public static SpannableString createFansCountSpan(AdInfo adInfo, @ColorInt int color) {
        String fansCountText = getFansCountText(adInfo);
        if (fansCountText != null) {
            String text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{fansCountText});
            int index = text.indexOf(fansCountText);
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(
                        new ForegroundColorSpan(color), index, fansCountText.length() + index, 18);
                return spannableString;
            }
        }
        return null;
    }

    @Deprecated
    public static boolean isInnerAdType1(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

    @Deprecated
    public static boolean isInnerAdType3(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    @Deprecated
    public static boolean isInnerAdType7(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    public static boolean isAdvertiserFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdType4Or5(@NonNull AdInfo adInfo) {
        int i = adInfo.adStyleConfInfo.innerAdType;
        return i == 4 || i == 5;
    }

    @Deprecated
    public static String getInnerAdTypeLabel(int i) {
        // Formats the number with a decoded pattern through formatIntWithFallback.
        return formatIntWithFallback(i, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The live type must be 1 and the advertiser user id non-zero; an id of 0 rules the ad out
     * even when the live flag is set.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1 && getAdvertiserUserId(adInfo) != 0;
    }

    /**
     * A null pattern is replaced by a decoded default before String.format inserts the number.
     */
    public static String formatIntWithFallback(int i, String str) {
        if (str == null) {
            str = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return String.format(str, new Object[]{Integer.valueOf(i)});
    }

    /**
     * Places the number between two decoded constants.
     */
    public static String intToString(int i) {
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(i);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sb.toString();
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    /**
     * Uses the app name for download ads and the product name otherwise. If that is empty it falls
     * back to the advertiser's raw user name, and then to a decoded constant.
     */
    @NonNull
    public static String getAdvertiserDisplayName(@NonNull AdInfo adInfo) {
        String appName;
        if (isAppDownload(adInfo)) {
            appName = getAppName(adInfo);
        } else {
            appName = getProductName(adInfo);
        }
        if (TextUtils.isEmpty(appName)) {
            appName = adInfo.advertiserInfo.rawUserName;
        }
        return TextUtils.isEmpty(appName) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : appName;
    }

    public static String getAdvertiserPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    /**
     * An empty push template id logs a debug message and reports that there is no template.
     */
    public static boolean hasPushTemplate(@NonNull AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            com.kwad.sdk.core.log.ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        return true;
    }

    /**
     * The push switch must be on. With no recorded push (a stored time of zero or less) a push is
     * allowed at once. Otherwise a push is refused until more than the interval has passed; the
     * interval is in seconds and defaults to 900 when zero or negative. With that default, a last
     * push 10 minutes ago gives false and one 16 minutes ago gives true.
     */
    public static boolean isPushAdAllowed(@NonNull AdInfo adInfo) {
        boolean allowed;
        if (adInfo.adStyleConfInfo.adPushSwitch) {
            long lastPushTime = PreferenceUtils.getLastPushTime();
            if (lastPushTime > 0) {
                long interval = adInfo.adStyleConfInfo.adPushIntervalTime;
                if (interval <= 0) {
                    interval = 900;
                }
                // interval is a long, so interval * 1000 is computed in long before it is compared
                // with the elapsed milliseconds.
                if (System.currentTimeMillis() - lastPushTime <= interval * 1000) {
                    allowed = false;
                    StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    sb.append(allowed);
                    com.kwad.sdk.core.log.ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), sb.toString());
                    return allowed;
                }
            }
            allowed = true;
            StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb2.append(allowed);
            com.kwad.sdk.core.log.ExceptionLogger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), sb2.toString());
            return allowed;
        }
        return false;
    }

    public static int getPushShowAfterMs(@NonNull AdInfo info) {
        // Converts seconds to milliseconds in int arithmetic.
        return info.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    public static int getSplashEndCardShowSecond(AdInfo adBaseInfo) {
        return adBaseInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;
    }

    public static boolean isSplashEndCardCountDown(AdInfo adBaseInfo) {
        return adBaseInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    /**
     * An empty tip bar text is replaced by a decoded constant.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String str = adInfo.downloadSafeInfo.webPageTipbarText;
        if (!TextUtils.isEmpty(str)) {
            return str;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    /**
     * Returns -1 when compliance info is missing.
     */
    public static int getComplianceMaterialJumpType(AdInfo adInfo) {
        AdInfo.ComplianceInfo complianceInfo = adInfo.downloadSafeInfo.complianceInfo;
        if (complianceInfo == null) {
            return -1;
        }
        return complianceInfo.materialJumpType;
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    /**
     * Starts from a decoded default and returns the server tips only when the splash section
     * exists and its tips are non-empty.
     */
    @NonNull
    public static String getSkipTips(AdInfo adInfo) {
        String str = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (adInfo != null && adInfo.adSplashInfo != null) {
            String str2 = adInfo.adSplashInfo.skipTips;
            if (str2 != null && !TextUtils.isEmpty(str2)) {
                return adInfo.adSplashInfo.skipTips;
            }
            return str;
        }
        return str;
    }

    /**
     * Groups the raw status into categories: 0 gives 1, 1 through 4 give 2, 8 gives 3, and any
     * other value or a null ad gives 0. For example, status 3 gives 2 and status 5 gives 0.
     */
    public static int getStatusCategory(AdInfo adInfo) {
        if (adInfo != null) {
            int i = adInfo.status;
            if (i == 0) {
                return 1;
            }
            if (1 != i && 2 != i && 3 != i && 4 != i) {
                return 8 == i ? 3 : 0;
            }
            return 2;
        }
        return 0;
    }

    public static String getCorporationName(AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.adBaseInfo.corporationName;
    }

    public static String getPermissionInfo(AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.downloadSafeInfo.permissionInfo;
    }

    public static String getAppVersion(AdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.adBaseInfo.appVersion;
    }

    public static long getPackageSize(AdInfo adInfo) {
        if (adInfo == null) {
            return 0L;
        }
        return adInfo.adBaseInfo.packageSize;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adBaseInfo) {
        return adBaseInfo.adSplashInfo.cutRuleInfo;
    }

    /**
     * False when the ad or its download safety section is missing.
     */
    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        if (adInfo != null && adInfo.downloadSafeInfo != null) {
            return adInfo.downloadSafeInfo.downloadPauseEnable;
        }
        return false;
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    /**
     * Null when the ad or its conversion section is missing. The URL is returned untrimmed, unlike
     * in the check inside isPlayableAvailable.
     */
    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.playableUrl;
    }

    public static String getCallbackUrl(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.callbackUrl;
    }

    public static String getCallbackUrlInfo(AdInfo adInfo) {
        if (adInfo == null || adInfo.adConversionInfo == null) {
            return null;
        }
        return adInfo.adConversionInfo.callbackUrlInfo;
    }

    /**
     * Null for a missing ad as well as for a missing value.
     */
    public static String getServerExt(AdInfo adInfo) {
        if (adInfo == null || adInfo.serverExt == null) {
            return null;
        }
        return adInfo.serverExt;
    }
}
