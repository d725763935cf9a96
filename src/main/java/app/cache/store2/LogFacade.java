package app.cache.store2;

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

    public static void logWarningRecord(LogRequest request, String kind, String name, String message) {
        Log.w(TAG, kind + " " + name + " " + message);
        record(request, kind, name, message);
    }

    private static void record(LogRequest request, String kind, String name, String message) {
        if (request != null) {
            synchronized (request.records) {
                request.records.add(kind + "," + name + "," + message);
            }
        }
    }
}
