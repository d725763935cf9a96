package app.service.device.id.log;

import android.util.Log;

/**
 * The id lookups' debug log: a tag and the values that go with it, written to logcat.
 */
public final class EventRecorder {

    private EventRecorder() {
    }

    public static void record(String tag, Object... values) {
        StringBuilder message = new StringBuilder();
        for (Object value : values) {
            if (message.length() > 0) {
                message.append(' ');
            }
            message.append(value);
        }
        Log.d(tag, message.toString());
    }
}
