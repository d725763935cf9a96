// Stand-in for the push SDK's public WakedResultReceiver (not in the project): the receiver an app
// declares and extends to hear that another app woke it. onWakeMap takes the SDK's map (the context
// and the wake type, found by their types) and hands them to onWake, which the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWakeMap(Map<String, Object> map) {
        if (map == null) return;
        Context context = null;
        int type = 0;
        for (Object value : map.values()) {
            if (value instanceof Context) context = (Context) value;
            else if (value instanceof Integer) type = (Integer) value;
        }
        onWake(context, type);
    }

    public void onWake(Context context, int type) {
        onWake(type);
    }

    public void onWake(int type) {
    }
}
