package com.kwad.sdk.utils;

import com.kwad.sdk.core.response.model.AdTemplate;

// Stands in for the ad SDK's click-time helper: when the app says the ad was clicked, or -1.
public final class ClickTimeUtil {

    public static long getClickTime(AdTemplate template) {
        if (template == null || template.mOutClickTimeParam <= 0) {
            return -1L;
        }
        return template.mOutClickTimeParam;
    }
}
