// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;
    private GMRewardedAdListener playAgainListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** No ad network answers: the load ends in no fill, told on the main thread. */
    public void loadAd(GMAdSlotRewardVideo slot, final GMRewardedAdLoadCallback callback) {
        if (callback == null) return;
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (!destroyed) callback.onRewardVideoLoadFail(AdError.noFill());
            }

            @Override
            public void onRewardVideoAdLoad(List<AdTemplate> ads) {
                if (!destroyed && ads.isEmpty()) callback.onRewardVideoLoadFail(AdError.noFill());
            }
        });
    }

    public void setRewardAdListener(GMRewardedAdListener l) { listener = l; }
    public void setRewardPlayAgainListener(GMRewardedAdListener l) { playAgainListener = l; }
    public void showRewardAd(Activity activity) { }
}
