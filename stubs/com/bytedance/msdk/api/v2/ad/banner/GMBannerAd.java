// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener listener;
    private GMNativeToBannerListener nativeToBannerListener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** No ad network answers: the load ends in no fill, told on the main thread. */
    public void loadAd(GMAdSlotBanner slot, final GMBannerAdLoadCallback callback) {
        if (callback == null) return;
        GMMediationAdSdk.post(() -> {
            if (!destroyed) callback.onAdFailedToLoad(AdError.noFill());
        });
    }

    public void setAdBannerListener(GMBannerAdListener l) { listener = l; }
    public void setNativeToBannerListener(GMNativeToBannerListener l) { nativeToBannerListener = l; }
    public View getBannerView() { return null; }
}
