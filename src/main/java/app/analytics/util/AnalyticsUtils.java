package app.analytics.util;

import android.content.Context;

/** Whether the reporter may send its events: only once the app's context is set. */
public class AnalyticsUtils {
    public static boolean canSend(Context context) {
        return context != null;
    }

    public static boolean canSendAll(Context context) {
        return context != null;
    }

    public static boolean canSendDebug(Context context) {
        return context != null;
    }
}
