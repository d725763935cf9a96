package com.kwad.components.ad.nativeads;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's native ad: the ad template it shows.
public class NativeAdImpl implements KsNativeAd {

    private final AdTemplate adTemplate;

    public NativeAdImpl(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
