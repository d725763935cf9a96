package app.drawable;

import android.util.Log;

/**
 * Logs a failure that the caller recovers from.
 */
public final class Logger3 {

    private static final String TAG = "Logger3";

    private Logger3() {
    }

    public static void log(Throwable e) {
        Log.w(TAG, e);
    }
}
