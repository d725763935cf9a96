package com.kwad.sdk.core.config;

// Stands in for the ad SDK's typed config reads: the share of a view that must be on screen for
// it to count as seen, from the SDK's float config item whose default is 0.3.
public final class AdConfigValues {

    public static float getMinVisibleRatio() {
        Float v = ConfigRegistry.floatConfig001.getValue();
        return v == null ? 0.3f : v;
    }
}
