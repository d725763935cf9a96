/*
 * Wraps an action name in an Intent and broadcasts it inside the app, with no extras attached.
 */
package app.data.sqlite.migration.legacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ActionConstants extends BroadcastReceiver {
    // Sends the action as a broadcast restricted to this app's own package.
    public static void sendAction(Context context, String action) {
        // A null context makes the call a silent no-op, and sendBroadcast failures are swallowed
        // too, so callers get no signal.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }

    public void onReceive(Context context, Intent intent) {
    }
}
