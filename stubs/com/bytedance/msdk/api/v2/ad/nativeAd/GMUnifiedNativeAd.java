// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/** Loads native (feed) ads. */
public class GMUnifiedNativeAd extends GMBaseAd {

    public GMUnifiedNativeAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /** No ad network answers: the load ends in no fill, told on the main thread. */
    public void loadAd(GMAdSlotNative slot, final GMNativeAdLoadCallback callback) {
        if (callback == null) return;
        GMMediationAdSdk.post(() -> {
            if (!destroyed) callback.onAdLoadedFail(AdError.noFill());
        });
    }
}
