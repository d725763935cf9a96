// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener l) { listener = l; }

    /** No ad network answers: the load ends in no fill, told on the main thread. */
    public void loadAd(GMAdSlotSplash slot, Object networkRequestInfo, final GMSplashAdLoadCallback callback) {
        if (callback == null) return;
        GMMediationAdSdk.post(() -> {
            if (!destroyed) callback.onSplashAdLoadFail(AdError.noFill());
        });
    }

    public void showAd(ViewGroup container) { }
}
