package app.core.common.ui.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels for the screen of the given context.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
