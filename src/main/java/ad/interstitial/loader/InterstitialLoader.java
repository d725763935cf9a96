/*
 * Loads one mediated interstitial ad for a slot once the mediation SDK's settings are ready. load
 * records the slot, then either starts loading at once or registers configCallback, which starts
 * the same load when the settings arrive. The loaded ad is then reached through getAd. release
 * destroys the ad, drops the activity and callback, and unregisters the config listener.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import app.main.module.codec.StringDecoder;

public class InterstitialLoader {
    static {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + InterstitialLoader.class.getSimpleName();
    }

    public Activity activity;
    /**
     * Reads the slotId field when it fires, so the slot it loads is whichever one load stored
     * last.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //配置加载完成的监听
            loadInterstitial(slotId);
        }
    };
    public GMInterstitialAdLoadCallback loadCallback;
    public GMInterstitialAd interstitialAd;
    public String slotId;

    public InterstitialLoader(Activity activity,
                              GMInterstitialAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public void release() {
        if (null != interstitialAd) {
            interstitialAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // Unregistering keeps a settings load that finishes after release from starting a new ad
        // load.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public void load(String slotId) {
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadInterstitial(slotId);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public GMInterstitialAd getAd() {
        return interstitialAd;
    }

    public final void loadInterstitial(String slotId) {
        // Each call replaces interstitialAd, so getAd returns the ad from the latest load.
        interstitialAd = new GMInterstitialAd(activity, slotId);
        GMAdSlotInterstitial adSlot = new GMAdSlotInterstitial.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setBidNotify(true)
                .build();
        // Load results go to the callback passed to the constructor.
        interstitialAd.loadAd(adSlot, loadCallback);
    }

}
