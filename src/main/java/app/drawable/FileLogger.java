package app.drawable;

import android.util.Log;

/** Log of the SDK helpers: writes to the Android log. */
public final class FileLogger {

    private static final String TAG = "FileLogger";

    private FileLogger() { }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message), e);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message));
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag == null || tag.isEmpty() ? TAG : tag, String.valueOf(message));
    }
}
