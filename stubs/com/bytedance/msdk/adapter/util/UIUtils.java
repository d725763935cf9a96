// Stand-in for the ad-mediation SDK (GroMore-like GM* API, com.bytedance.msdk), which is not on
// Maven Central. No ad network is reached: ads load nothing and report no fill through the given
// callbacks.
package com.bytedance.msdk.adapter.util;

import android.content.Context;

public final class UIUtils {
    private UIUtils() { }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
