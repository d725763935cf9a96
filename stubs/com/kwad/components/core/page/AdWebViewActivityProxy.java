package com.kwad.components.core.page;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's landing-page launcher. The landing pages are the ad network's; there
// is none here, so launch() opens nothing and answers false.
public final class AdWebViewActivityProxy {

    public static boolean launch(Context context, AdTemplate adTemplate) {
        return false;
    }
}
