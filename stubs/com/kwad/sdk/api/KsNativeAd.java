package com.kwad.sdk.api;

// Stands in for the ad SDK's public native ad.
public interface KsNativeAd {
}
