package com.kwad.sdk.core.config;

import java.util.ArrayList;
import java.util.List;

// Stands in for the ad SDK's live-preview switches: whether live-reservation ads are taken up
// (on unless turned off) and the live impressions recorded so far.
public final class SdkSwitches {

    private static boolean enabled = true;
    private static final List<String> IMPRESSIONS = new ArrayList<>();

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized void setEnabled(boolean on) {
        enabled = on;
    }

    public static synchronized void recordImpression(String liveId, int source) {
        IMPRESSIONS.add(liveId + "#" + source);
    }

    public static synchronized List<String> getImpressions() {
        return new ArrayList<>(IMPRESSIONS);
    }
}
