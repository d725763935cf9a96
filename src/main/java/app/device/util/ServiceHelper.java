package app.device.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts pages for callers that may hold a context other than an activity's.
 */
public final class ServiceHelper {

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
