// Stand-in for the JCore SDK's receiver registration helper (not in the project): registers a
// receiver, not exported, on the given handler; answers the sticky intent or null on failure.
package cn.jiguang.identity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

public class ReceiverHelper {
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return context.registerReceiver(receiver, filter, permission, handler, Context.RECEIVER_NOT_EXPORTED);
            }
            return context.registerReceiver(receiver, filter, permission, handler);
        } catch (Throwable t) {
            return null;
        }
    }
}
