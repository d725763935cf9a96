package com.kwad.components.core.request;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's one ad result: the ad template that came back.
public class AdResult {

    private final AdTemplate adTemplate;

    public AdResult(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
