// Stand-in for the JCore SDK's receiver cn.jpush.android.service.PushReceiver (not in the project):
// hands what it receives (network and package changes, notification clicks) on to the core.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jiguang.startup.PushInitializer;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        PushInitializer.dispatch(context, intent.getAction(), intent.getExtras());
    }
}
