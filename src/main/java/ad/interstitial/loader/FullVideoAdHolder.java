/*
 * Loads one full-screen video ad for a slot id and orientation through the mediation SDK. load
 * saves both values, then loads at once if the SDK config is ready, or else registers
 * configCallback, which replays them from the fields once the config arrives. loadFullVideo
 * creates the ad and requests it, and loadCallback receives the outcome. release destroys the ad
 * if one exists, drops the activity and callback, and unregisters the config callback.
 * getFullVideoAd answers null until a load has run.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/** Full-screen video loader: loads once the mediation config is there. */
public class FullVideoAdHolder {

    public Activity activity;
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadFullVideo(slotId, orientation);
        }
    };
    public GMFullVideoAdLoadCallback loadCallback;
    public GMFullVideoAd fullVideoAd;
    public String slotId;
    public int orientation;

    public FullVideoAdHolder(Activity activity, GMFullVideoAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;
    }

    public void release() {
        if (null != fullVideoAd) {
            fullVideoAd.destroy();
        }
        activity = null;
        loadCallback = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);
    }

    public void load(String slotId, int orientation) {
        this.slotId = slotId;
        // Saved alongside slotId because configCallback passes both fields to loadFullVideo when a
        // deferred load finally runs.
        this.orientation = orientation;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadFullVideo(slotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    public GMFullVideoAd getFullVideoAd() {
        return fullVideoAd;
    }

    public final void loadFullVideo(String slotId, int orientation) {
        fullVideoAd = new GMFullVideoAd(activity, slotId);
        // Plays at half volume and passes the caller's orientation value through unchanged. No
        // image size is set here, unlike the interstitial and banner slots.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setVolume(0.5f)
                .setOrientation(orientation)
                .setBidNotify(true)
                .build();
        fullVideoAd.loadAd(adSlot, loadCallback);
    }
}
