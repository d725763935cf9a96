package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

// Stands in for the ad SDK's visibility check: a view is visible when it is shown, attached and at
// least the given percentage of its area is on screen.
public final class ViewVisibleUtils {

    public static boolean isVisible(View view, int minPercent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return visible * 100 >= total * Math.max(0, minPercent);
    }
}
