package com.kwad.sdk.core.response.adinfo;

import android.text.TextUtils;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's live/reservation helper: reads the live and reservation parts of an
// ad's matrix info.
public final class LiveReservationHelper {

    public static AdMatrixInfo getAdMatrixInfo(AdTemplate adTemplate) {
        AdMatrixInfo info = AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo;
        return info != null ? info : new AdMatrixInfo();
    }

    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(AdTemplate adTemplate) {
        AdMatrixInfo.AdDataV2 data = getAdMatrixInfo(adTemplate).adDataV2;
        return data == null ? null : data.merchantLiveReservationInfo;
    }

    // The live stream an ad jumps to; empty when it is no live ad.
    public static String getLiveJumpInfo(AdInfo adInfo) {
        if (adInfo == null || adInfo.adBaseInfo == null) {
            return "";
        }
        return adInfo.adBaseInfo.liveStreamId == null ? "" : adInfo.adBaseInfo.liveStreamId;
    }

    public static String getLiveId(AdTemplate adTemplate) {
        return getLiveJumpInfo(AdTemplateHelper.getAdInfo(adTemplate));
    }

    public static int getLiveSource(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        return adInfo.adBaseInfo == null ? 0 : adInfo.adBaseInfo.universeLiveType;
    }

    // A reservation ad carries a reservation card with a title or a start time.
    public static boolean isLiveReserved(AdTemplate adTemplate) {
        AdMatrixInfo.MerchantLiveReservationInfo info = getMerchantLiveReservationInfo(adTemplate);
        return info != null && !info.isEmpty() && !TextUtils.isEmpty(getLiveId(adTemplate));
    }

    // The shake part of the ad's full-screen interaction, or an empty one.
    private static AdMatrixInfo.AdInteractionInfo shakeInteraction(AdInfo adInfo) {
        if (adInfo != null && adInfo.adMatrixInfo != null && adInfo.adMatrixInfo.adDataV2 != null
                && adInfo.adMatrixInfo.adDataV2.fullScreenInfo != null
                && adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo != null) {
            return adInfo.adMatrixInfo.adDataV2.fullScreenInfo.interactionInfo;
        }
        return new AdMatrixInfo.AdInteractionInfo();
    }

    public static String getShakeTitle(AdInfo adInfo) {
        String title = shakeInteraction(adInfo).shakeInfo.title;
        return title == null ? "" : title;
    }

    public static String getShakeActionText(AdInfo adInfo) {
        String subtitle = shakeInteraction(adInfo).shakeInfo.subtitle;
        return subtitle == null ? "" : subtitle;
    }

    // The download button texts of the same interaction (its action bar's).
    public static AdMatrixInfo.DownloadTexts getShakeDownloadTexts(AdInfo adInfo) {
        AdMatrixInfo.SplashActionBarInfo bar = shakeInteraction(adInfo).splashActionBarInfo;
        return bar != null && bar.downloadTexts != null ? bar.downloadTexts : new AdMatrixInfo.DownloadTexts();
    }

    // How hard the device must be shaken: the ad's acceleration (m/s² beyond gravity) in g.
    public static float getShakeSensitivity(AdInfo adInfo) {
        return shakeInteraction(adInfo).shakeInfo.acceleration / 9.80665f;
    }
}
