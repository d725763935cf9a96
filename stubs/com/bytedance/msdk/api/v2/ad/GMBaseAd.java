// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.kwad.sdk.api.KsScene;

/**
 * An ad unit: it asks the ad network through the ad SDK the app carries (com.kwad), which finds
 * no ad, so nothing is ever filled, it is never ready and has no eCPM to show.
 */
public abstract class GMBaseAd {
    protected Activity activity;
    protected final String adUnitId;
    protected boolean destroyed;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }
    public boolean isReady() { return false; }
    public GMAdEcpmInfo getShowEcpm() { return null; }

    /** The ad network's request for this unit: its placement id is the unit id's digits. */
    protected KsScene scene() {
        String digits = adUnitId == null ? "" : adUnitId.replaceAll("[^0-9]", "");
        return new KsScene.Builder(digits.isEmpty() ? 0L : Long.parseLong(digits)).build();
    }

    public void destroy() {
        destroyed = true;
        activity = null;
    }
}
