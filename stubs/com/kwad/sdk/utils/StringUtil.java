package com.kwad.sdk.utils;

import android.text.TextUtils;

// Stands in for the ad SDK's string checks.
public final class StringUtil {

    // Empty, or the text "null" a server writes for a missing value.
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equalsIgnoreCase(s.trim());
    }

    // A URL that is not http(s) or file.
    public static boolean isInvalidUrl(String url) {
        if (isNullString(url)) {
            return true;
        }
        String u = url.trim().toLowerCase(java.util.Locale.ROOT);
        return !(u.startsWith("http://") || u.startsWith("https://") || u.startsWith("file://"));
    }
}
