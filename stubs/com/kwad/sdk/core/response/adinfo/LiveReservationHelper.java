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
}
