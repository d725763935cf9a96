// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** No ad network answers: the load ends in no fill, told on the main thread. */
    public void loadAd(GMAdSlotInterstitialFull slot, final GMInterstitialFullAdLoadCallback callback) {
        if (callback == null) return;
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (!destroyed) callback.onInterstitialFullLoadFail(AdError.noFill());
            }

            @Override
            public void onFullScreenVideoAdLoad(List<AdTemplate> ads) {
                if (!destroyed && ads.isEmpty()) callback.onInterstitialFullLoadFail(AdError.noFill());
            }
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener l) { listener = l; }
    public void showAd(Activity activity) { }
}
