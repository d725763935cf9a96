package com.weldeza.stepcount.ads.helper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.weldeza.stepcount.ads.adloader.AdFeedLoader;

import java.util.HashMap;

import ad.interstitial.impl.BannerAdController;
import ad.interstitial.impl.FullVideoAdController;
import ad.interstitial.impl.InterstitialAdController;
import ad.interstitial.impl.InterstitialAdController2;
import ad.interstitial.impl.RewardAdHost;
import ad.interstitial.impl.RewardVideoManager;
import ads.core.stub.NoOpAdListener;
import app.ads.wrapper.lifecycle.ActivityAdLifecycle;

/**
 * Keeps one ad host per kind and slot id and sends each call to it: banners, interstitials,
 * full-screen interstitials, full-screen and reward videos, and feed ads in a container. Ads need
 * an activity: the one a call hands over, else the current one of the target class.
 */
public final class AdLoadHelper {

    public static final AdLoadHelper INSTANCE = new AdLoadHelper();

    public static final int KIND_FEED = 0;
    public static final int KIND_INTERSTITIAL = 1;
    public static final int KIND_BANNER = 2;
    public static final int KIND_FULL_INTERSTITIAL = 3;
    public static final int KIND_FULL_VIDEO = 4;
    public static final int KIND_REWARD = 5;

    public final HashMap<String, RewardAdHost> hosts = new HashMap<>();
    public final ActivityAdLifecycle lifecycle = new ActivityAdLifecycle();
    public boolean registered;

    /** The activity class whose instance the ads show on when a call names none. */
    public final void setTarget(Class<?> clazz) {
        lifecycle.setActivityClass(clazz);
        if (!registered) {
            registered = true;
            lifecycle.register();
        }
    }

    /** The kind of host a showAd call asks for. */
    public static int kindOf(boolean video, boolean fullScreen) {
        if (video) return fullScreen ? KIND_FULL_VIDEO : KIND_REWARD;
        return fullScreen ? KIND_FULL_INTERSTITIAL : KIND_FEED;
    }

    public static RewardAdHost newHost(int kind) {
        switch (kind) {
            case KIND_BANNER: return new BannerAdController();
            case KIND_FULL_INTERSTITIAL: return new InterstitialAdController2();
            case KIND_FULL_VIDEO: return new FullVideoAdController();
            case KIND_REWARD: return new RewardVideoManager();
            default: return new InterstitialAdController();
        }
    }

    public final RewardAdHost host(int kind, String id) {
        String key = kind + ":" + id;
        RewardAdHost host = hosts.get(key);
        if (host == null) {
            host = newHost(kind).setUnitId(id);
            hosts.put(key, host);
        }
        return host;
    }

    /** Loads the interstitial of a slot without showing it, so a later show finds it ready. */
    public final void preload(String id) {
        RewardAdHost host = host(KIND_INTERSTITIAL, id);
        host.setActivity(lifecycle.getActivity()).setEnabled(false);
        host.load();
    }

    /** Loads the interstitial of a slot and shows it once it is there. */
    public final void loadAd(String id, Activity activity, int position) {
        RewardAdHost host = host(KIND_INTERSTITIAL, id);
        host.setActivity(activity != null ? activity : lifecycle.getActivity()).setIndex(position).setEnabled(true);
        host.load();
    }

    // Kotlin default-arguments bridge: bit 2 of mask leaves activity null, bit 4 leaves position 0
    public static void loadAd$default(AdLoadHelper helper, String id, Activity activity, int position, int mask, Object unused) {
        if ((mask & 2) != 0) activity = null;
        if ((mask & 4) != 0) position = 0;
        helper.loadAd(id, activity, position);
    }

    public final void showBanner(String id, ViewGroup container, int order) {
        RewardAdHost host = host(KIND_BANNER, id);
        Context ctx = container != null ? container.getContext() : null;
        host.setActivity(ctx instanceof Activity ? (Activity) ctx : lifecycle.getActivity()).setContainer(container).setIndex(order);
        host.load();
    }

    public final void showAd(Activity activity, String id, ViewGroup container, boolean video, boolean fullScreen, int order, NoOpAdListener listener) {
        Activity act = activity != null ? activity : lifecycle.getActivity();
        int kind = kindOf(video, fullScreen);
        RewardAdHost host;
        if (kind == KIND_FEED) {
            if (act == null) return;
            // A feed ad belongs to its activity: the lifecycle pauses, resumes and ends it.
            AdFeedLoader feed = lifecycle.getFeedLoaders().get(act);
            if (feed == null) {
                feed = new AdFeedLoader();
                lifecycle.getFeedLoaders().put(act, feed);
            }
            host = feed.setUnitId(id);
        } else {
            host = host(kind, id);
        }
        host.setActivity(act).setContainer(container).setIndex(order).setEnabled(true).setAdListener(listener);
        host.load();
    }

    // Kotlin default-arguments bridge: a set bit leaves its parameter at the default
    // (container null, video and fullScreen false, order 0, listener null)
    public static void showAd$default(AdLoadHelper helper, Activity activity, String id, ViewGroup container, boolean video, boolean fullScreen, int order, NoOpAdListener listener, int mask, Object unused) {
        if ((mask & 4) != 0) container = null;
        if ((mask & 8) != 0) video = false;
        if ((mask & 16) != 0) fullScreen = false;
        if ((mask & 32) != 0) order = 0;
        if ((mask & 64) != 0) listener = null;
        helper.showAd(activity, id, container, video, fullScreen, order, listener);
    }
}
