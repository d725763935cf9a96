package app.download;

import android.content.Context;

/**
 * Settings of the downloads: the timeouts of a download's connection and the share of users (in
 * percent) whose download events are reported. No caller names a config key for them, so they are
 * plain values: the timeouts this stand-in's own, every user's events reported.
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

    public static int getRecorderId(Context context) {
        return 100;
    }
}
