/*
 * Loads one mediated rewarded video ad for a slot and screen orientation, waiting for the
 * mediation SDK's settings when they are not yet loaded. load stores the slot and orientation in
 * fields, then either loads at once or registers configCallback. That callback reads those fields
 * later and runs the same loadRewardAd. Each load builds a muted slot carrying custom data and the
 * OAID as user ID, and reports to the caller's callback. release destroys the ad and unregisters
 * the listener.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

import org.bun.mittmdid.help.MiitHelper;

import app.main.module.codec.StringDecoder;

public class RewardLoader {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public String slotId;
    public GMRewardedAdLoadCallback loadCallback;
    public Activity activity;
    /**
     * Fires only after load has registered it, and uses the slotId and orientation stored there,
     * so both fields must be set before registering.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            loadRewardAd(slotId, orientation);
        }
    };
    public GMRewardAd rewardAd;
    public int orientation;

    public RewardLoader(Activity activity,
                        GMRewardedAdLoadCallback loadCallback) {
        this.activity = activity;
        this.loadCallback = loadCallback;

    }

    public void release() {
        if (null != rewardAd) {
            rewardAd.destroy();
        }
        activity = null;
        loadCallback = null;
        // Without this, the registered listener could still start a load after release.
        GMMediationAdSdk.unregisterConfigCallback(configCallback);

    }

    public final void loadRewardAd(String slotId, int orientation) {
        rewardAd = new GMRewardAd(activity, slotId);

        // Built fresh on each load and handed to the ad slot through setCustomData.
        Map<String, String> serverSideDAUParams = new HashMap<>();
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        serverSideDAUParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The slot is muted with volume 0, renders without a SurfaceView and has bid notification
        // on. The orientation is passed through unchanged from load.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setCustomData(serverSideDAUParams)
                .setUserID(MiitHelper.getOAID())
                .setUseSurfaceView(false)
                .setOrientation(orientation)
                .setBidNotify(true)
                .build();


        rewardAd.loadAd(adSlot, loadCallback);
    }

    public GMRewardAd getAd() {
        return rewardAd;
    }

    /**
     * Orientation is stored before the config check so that a deferred load through configCallback
     * uses the same value.
     */
    public void load(String slotId, int orientation) {
        this.orientation = orientation;
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadRewardAd(slotId, orientation);
        } else {
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }

    }

}
