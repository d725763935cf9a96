package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's presenter context base: the ad being shown.
public class PresenterContext {

    public AdTemplate mAdTemplate;

    public PresenterContext(AdTemplate adTemplate) {
        mAdTemplate = adTemplate;
    }
}
