package app.cache.store2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import app.cache4.LogRequest;

/**
 * The payment SDK's log: an error or warning goes to the device log and, when a call's context is
 * given, among that call's log entries (kind, name, message).
 */
public final class LogFacade {

    private static final String TAG = "LogFacade";

    public static void reportError(LogRequest request, String kind, String name, Throwable error) {
        Log.w(TAG, kind + " " + name, error);
        record(request, kind, name, String.valueOf(error));
    }

    /** An error with the text it happened on. */
    public static void recordError(LogRequest request, String kind, String name, Throwable error, String text) {
        Log.w(TAG, kind + " " + name + " " + text, error);
        record(request, kind, name, error + " " + text);
    }

    public static void logWarningRecord(LogRequest request, String kind, String name, String message) {
        Log.w(TAG, kind + " " + name + " " + message);
        record(request, kind, name, message);
    }

    /** An entry without a name of its own. */
    public static void recordEntry(LogRequest request, String kind, String message) {
        logWarningRecord(request, kind, "", message);
    }

    /** A call starts: the ids it goes under. */
    public static void recordStart(Context context, LogRequest request, String eventId, String callId) {
        logWarningRecord(request, eventId, callId, "");
    }

    private static void record(LogRequest request, String kind, String name, String message) {
        if (request != null) {
            synchronized (request.records) {
                request.records.add(kind + "," + name + "," + message);
            }
        }
    }

    /** The value the SDK's report blob is made with: the app's version code (0 when unknown). */
    public static final class IvProvider {

        private IvProvider() {
        }

        public static long getIvValue(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionCode;
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
