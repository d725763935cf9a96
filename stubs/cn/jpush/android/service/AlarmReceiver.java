// Stand-in for the JCore SDK's alarm receiver cn.jpush.android.service.AlarmReceiver (not in the
// project): the alarm CrashLogManager sets wakes the core's timed (heartbeat) work.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.startup.PushInitializer;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushInitializer.dispatchTimed(context, true, 0L);
    }
}
