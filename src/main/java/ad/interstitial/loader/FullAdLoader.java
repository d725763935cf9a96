/*
 * Loads one full-screen interstitial for a slot id through the mediation SDK, on the same path as
 * the banner loader. load saves the slot id, then loads at once if the SDK config is ready, or
 * else registers configCallback, which loads with the saved id once the config arrives. loadFullAd
 * creates the ad and requests it, and loadCallback receives the outcome. release destroys the ad
 * if one was made, drops the activity and callback, and unregisters the config callback.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/** Full-screen interstitial loader: loads once the mediation config is there. */
public class FullAdLoader {

    public Activity activity;
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadFullAd(slotId);
        }
    };
    public GMInterstitialFullAdLoadCallback loadCallback;
    public GMInterstitialFullAd fullAd;
    public String slotId;

    public FullAdLoader(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public void release() {
        if (null != fullAd) {
            fullAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public void load(String slotId) {
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFullAd(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public GMInterstitialFullAd getFullAd() {
        return fullAd;
    }

    public final void loadFullAd(String slotId) {
        fullAd = new GMInterstitialFullAd(activity, slotId);
        // Requests a 600 by 600 image at half volume, with network-specific default slot options
        // and bid notification on.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setBidNotify(true)
                .build();
        fullAd.loadAd(adSlot, loadCallback);
    }
}
