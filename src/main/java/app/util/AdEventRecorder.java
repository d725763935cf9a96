package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * Tells whether a context can still be worked with: there is one, and if it is an activity, it is
 * neither finishing nor destroyed.
 */
public class AdEventRecorder {

    public static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
