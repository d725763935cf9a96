// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.api.KsAdSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * The mediation SDK's entry point. There is no config server: initialising sets up the ad SDK the
 * app carries (com.kwad) as its network, makes the local config count as loaded, and tells the
 * callbacks waiting for it on the main thread.
 */
public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> waiting = new ArrayList<>();
    private static GMAdConfig config;
    private static GMPrivacyConfig privacyConfig;
    private static GMConfigUserInfoForSegment userInfo;

    private GMMediationAdSdk() { }

    public static synchronized void initialize(Context context, GMAdConfig adConfig) {
        if (!KsAdSDK.isStarted()) {
            KsAdSDK.init(context);
        }
        config = adConfig;
        privacyConfig = adConfig == null ? null : adConfig.getPrivacyConfig();
        final List<GMSettingConfigCallback> ready = new ArrayList<>(waiting);
        waiting.clear();
        for (GMSettingConfigCallback callback : ready) {
            post(callback::configLoad);
        }
    }

    public static synchronized boolean configLoadSuccess() {
        return config != null;
    }

    public static synchronized void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) return;
        if (config != null) {
            post(callback::configLoad);
        } else if (!waiting.contains(callback)) {
            waiting.add(callback);
        }
    }

    public static synchronized void unregisterConfigCallback(GMSettingConfigCallback callback) {
        waiting.remove(callback);
    }

    public static synchronized void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
    }

    public static synchronized GMConfigUserInfoForSegment getUserInfoForSegment() {
        return userInfo;
    }

    public static synchronized void updatePrivacyConfig(GMPrivacyConfig config) {
        privacyConfig = config;
    }

    public static synchronized GMPrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }

    /** Runs a callback on the main thread, after the caller's own code has returned. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
