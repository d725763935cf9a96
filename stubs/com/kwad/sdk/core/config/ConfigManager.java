package com.kwad.sdk.core.config;

import android.content.Context;

import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.reward.config.RewardConfig;

// Stands in for the ad SDK's config start-up: initConfigList() calls every @InvokeBy
// "initConfigList" method (which makes their config items), then init() loads the kept config.
public final class ConfigManager {

    private static boolean listReady;

    public static synchronized void initConfigList() {
        if (listReady) {
            return;
        }
        listReady = true;
        ConfigRegistry.init();
        RewardConfig.init();
        InterstitialConfig.init();
    }

    public static void init(Context context) {
        initConfigList();
        SdkConfig.loadCached(context);
    }
}
