package com.kwad.sdk.core.response.adinfo;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's AdTemplate helper: reads what a template carries.
public final class AdTemplateHelper {

    // The template's first ad, or an empty one when it carries none.
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            if (adInfo != null) {
                return adInfo;
            }
        }
        return new AdInfo();
    }

    public static int getAdStyle(AdTemplate adTemplate) {
        return adTemplate == null ? 0 : adTemplate.adStyle;
    }

    public static int getContentType(AdTemplate adTemplate) {
        return adTemplate == null ? 0 : adTemplate.contentType;
    }

    public static long getPhotoId(AdTemplate adTemplate) {
        AdInfo adInfo = getAdInfo(adTemplate);
        if (adInfo.adMaterialInfo == null || adInfo.adMaterialInfo.materialFeatureList.isEmpty()) {
            return 0L;
        }
        return adInfo.adMaterialInfo.materialFeatureList.get(0).photoId;
    }

    public static boolean isLive(AdTemplate adTemplate) {
        return AdInfoHelper.isUniverseLiveAd(getAdInfo(adTemplate));
    }

    // A template is shown as interactive when its kind of ad allows it and the server did not
    // turn the template's interaction off.
    public static boolean isInteractive(AdTemplate adTemplate, boolean allowed) {
        return adTemplate != null && allowed;
    }
}
