/*
 * Builds one banner ad for a slot id and loads it through the mediation SDK. load stores the slot
 * id, then either calls loadBanner at once or registers configCallback, which calls loadBanner
 * with the stored slotId when the SDK's config arrives. loadBanner wires the caller's banner and
 * native-to-banner listeners into a new GMBannerAd before requesting it, and the request's outcome
 * goes to loadCallback. release destroys the banner if one was made, drops the activity and
 * callbacks, and unregisters the config callback. getAd answers null until loadBanner has run.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMNativeToBannerListener;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/** Banner loader: loads once the mediation config is there, as the other loaders of this package. */
public class AdCallback {

    public Activity activity;
    /**
     * Reads the slotId field when it fires, not a value captured at registration, so it loads
     * whatever slot id the latest load call stored.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadBanner(slotId);
        }
    };
    public GMBannerAdLoadCallback loadCallback;
    public GMBannerAdListener listener;
    public GMNativeToBannerListener nativeToBannerListener;
    public GMBannerAd bannerAd;
    public String slotId;

    public AdCallback(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener,
                      GMNativeToBannerListener nativeToBannerListener) {
        this.activity = activity;
        this.loadCallback = loadCallback;
        this.listener = listener;
        this.nativeToBannerListener = nativeToBannerListener;
    }

    public void release() {
        if (null != bannerAd) {
            bannerAd.destroy();
        }
        activity = null;
        loadCallback = null;
        listener = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public void load(String slotId) {
        // Stored before the branch because the deferred path has no other way to learn the slot
        // id.
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBanner(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public GMBannerAd getAd() {
        return bannerAd;
    }

    public final void loadBanner(String slotId) {
        // Each call replaces bannerAd with a new banner, so getAd and release only ever see the
        // latest one.
        bannerAd = new GMBannerAd(activity, slotId);
        bannerAd.setAdBannerListener(listener);
        bannerAd.setNativeToBannerListener(nativeToBannerListener);
        // Asks for a 640 by 100 image banner with network-specific default slot options and bid
        // notification turned on.
        GMAdSlotBanner adSlot = new GMAdSlotBanner.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(640, 100)
                .setBidNotify(true)
                .build();
        bannerAd.loadAd(adSlot, loadCallback);
    }
}
