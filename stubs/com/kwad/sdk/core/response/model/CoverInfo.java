package com.kwad.sdk.core.response.model;

// Stands in for the ad SDK's cover description: which picture an ad shows before its video plays,
// and its size.
public final class CoverInfo {

    public final String url;
    public final int width;
    public final int height;
    public final boolean enabled;
    public final boolean usedFallback;

    public CoverInfo(String url, int width, int height, boolean enabled, boolean usedFallback) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.usedFallback = usedFallback;
    }
}
