package com.kwad.sdk.core.webview.resource.util;

import android.text.TextUtils;

// Stands in for the ad SDK's list of what an offline package may serve to a page: pages,
// scripts, styles, pictures, fonts, JSON and media.
public final class ResourceTypes {

    public static boolean isWebResource(String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        String t = mimeType.toLowerCase(java.util.Locale.ROOT);
        return t.startsWith("text/") || t.startsWith("image/") || t.startsWith("font/")
                || t.startsWith("audio/") || t.startsWith("video/")
                || t.contains("javascript") || t.contains("json") || t.contains("font");
    }
}
