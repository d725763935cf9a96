package com.kwad.components.ad.reward.util;

import android.text.TextUtils;

import com.kwad.components.ad.reward.dialog.RewardDialogPresenter;
import com.kwad.sdk.core.response.adinfo.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's reward helpers: what the reward dialog shows about an ad (its app or
// product name, else its description, and its description).
public final class RewardUtils {

    public static RewardDialogPresenter.DialogData getDialogData(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        AdInfo.AdBaseInfo base = adInfo.adBaseInfo;
        if (base == null) {
            return new RewardDialogPresenter.DialogData("", "");
        }
        String title = !TextUtils.isEmpty(base.appName) ? base.appName
                : !TextUtils.isEmpty(base.productName) ? base.productName : base.adDescription;
        return new RewardDialogPresenter.DialogData(title == null ? "" : title,
                base.adDescription == null ? "" : base.adDescription);
    }
}
