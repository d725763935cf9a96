package app.download;

import android.content.Context;

/**
 * Settings of the downloads: the timeouts of a download's connection, its threads and retries, and
 * the share of users (in percent) whose download events are reported. No caller names a config key
 * for them, so they are plain values: the timeouts, thread count and retry limits this stand-in's
 * own, every user's events reported.
 */
public class AdEventRecorder {

    /** The download's connect timeout in milliseconds. */
    public static int getConnectTimeout(Context context) {
        return 20000;
    }

    /** The download's read timeout in milliseconds. */
    public static int getTimeoutMillis(Context context) {
        return 20000;
    }

    /** How many threads a download that names none runs on. */
    public static int getThreadCount(Context context) {
        return 1;
    }

    /** After this many failed runs a download is not tried again. */
    public static int getMaxFailCount(Context context) {
        return 5;
    }

    /** How often a download thread starts again at once after a retryable error. */
    public static int getMaxRetries(Context context) {
        return 3;
    }

    public static int getRecorderId(Context context) {
        return 100;
    }
}
