/*
 * Loads a mediated splash ad sized to the full screen, with its display events going to a listener
 * supplied by the caller. show stores the slot and logs an analytics event that differs by whether
 * the mediation settings are already loaded. It then either loads at once or registers
 * configCallback, which logs again and then loads. release destroys the ad, clears the activity,
 * callback and listener, and unregisters the config listener.
 */
package ad.interstitial.loader;

import android.app.Activity;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ads.core.AnalyticsEvents;
import app.main.module.codec.StringDecoder;

public class SplashLoader {
    static {
        String tag =
                StringDecoder.decode(new byte[]{}, new byte[]{}) + SplashLoader.class.getSimpleName();
    }

    public String slotId;
    /**
     * Passed straight to setForceLoadBottom on every slot that loadSplash builds.
     */
    public boolean forceLoadBottom = false;
    /**
     * Loads whichever slotId show stored last, after logging its own analytics event.
     */
    public GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //配置加载完成的监听
            AnalyticsEvents.logEvent(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            loadSplash(slotId);
        }
    };
    public Activity activity;
    public GMSplashAdLoadCallback loadCallback;
    public GMSplashAdListener listener;
    public GMSplashAd splashAd;

    public SplashLoader(Activity activity,
                        boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback, GMSplashAdListener splashAdListener) {
        this.activity = activity;
        this.forceLoadBottom = forceLoadBottom;
        this.loadCallback = loadCallback;
        this.listener = splashAdListener;
    }

    public void release() {
        if (null != splashAd) {
            splashAd.destroy();
        }
        activity = null;
        loadCallback = null;
        listener = null;
        GMMediationAdSdk.unregisterConfigCallback(configCallback);


    }

    public final void loadSplash(String slotId) {
        splashAd = new GMSplashAd(activity, slotId);
        // The listener is attached before loadAd, so it is already in place for events from this
        // load.
        splashAd.setAdSplashListener(listener);
        // 设置拉取的超时时间
        GMAdSlotSplash adSlot = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(activity), UIUtils.getScreenHeight(activity))
                .setTimeOut(15 * 1000)
                //设置开屏按钮类型
                .setSplashButtonType(1)
                //下载类型
                .setDownloadType(1)
                //是否强制广告底部匹配
                .setForceLoadBottom(forceLoadBottom)
                .setBidNotify(true)
                //设置是否开启摇一摇功能。
                .setSplashShakeButton(true)

                .build();
        // The second argument is passed as null, and load results go to the loadCallback given to
        // the constructor.
        splashAd.loadAd(adSlot, null, loadCallback);
    }

    public GMSplashAd getAd() {
        return splashAd;
    }

    /**
     * Despite its name, this only starts a load; the ad is reached afterwards through getAd.
     */
    public void show(String slotId) {
        this.slotId = slotId;
        if (GMMediationAdSdk.configLoadSuccess()) {
            AnalyticsEvents.logEvent(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            loadSplash(slotId);
        } else {
            AnalyticsEvents.logEvent(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }

    }
}
