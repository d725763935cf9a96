package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's shown-ad handle: the ad it shows, whether it is still live, and who
// hears of it being made and destroyed.
public interface AdComponent {

    AdTemplate getAdTemplate();

    boolean isActive();

    void addListener(AdComponentListener listener);

    void removeListener(AdComponentListener listener);
}
