package com.kwad.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

// Stands in for the ad SDK's URL helper: hands back the ad's URL trimmed; the macros the ad
// network fills in on the server side stay as they are (there is no ad network here).
public final class UrlUtils {

    public static String processUrl(Context context, String url, boolean autoPlay) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.trim();
    }
}
