package com.kwad.sdk.core.config;

// Stands in for the ad SDK's second name for its config start-up: the same as ConfigManager.
public final class ConfigInitializer {

    public static void initConfigList() {
        ConfigManager.initConfigList();
    }
}
