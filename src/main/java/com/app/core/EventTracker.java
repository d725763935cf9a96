package com.app.core;

import android.util.Log;

/**
 * Records a user event (name, where it came from, the recognition type and when) to the log.
 * The call carries Kotlin's default-argument mask: the slots it leaves out are null.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void track(String event, String source, String from, String type,
                             Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10,
                             Object a11, Object a12, Object a13, Object a14, Object a15, Object a16,
                             Long time, int mask, Object marker) {
        Log.i(TAG, event + " source=" + source + " type=" + type + " at=" + time);
    }
}
