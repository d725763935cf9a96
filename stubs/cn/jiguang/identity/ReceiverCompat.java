// Stand-in for the JCore SDK's receiver registration (not in the project); same work as ReceiverHelper.
package cn.jiguang.identity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

public class ReceiverCompat {
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, Handler handler) {
        return ReceiverHelper.register(context, receiver, filter, permission, handler);
    }
}
