package security.common.cipher;

import android.content.Context;
import android.util.Log;

/**
 * Records that a tool was opened, under the event name the caller gives. No statistics service is
 * part of the program, so the event goes to the log.
 */
public final class AesCipher {

    private static final String TAG = "ToolEvent";

    private AesCipher() {
    }

    public static void report(Context context, String event) {
        Log.d(TAG, context.getClass().getSimpleName() + " " + event);
    }
}
