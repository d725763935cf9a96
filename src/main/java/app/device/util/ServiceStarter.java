package app.device.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import app.main.module.codec.StringDecoder;

/**
 * The state of the app's own services: which of them run in this process's app now (their class
 * names, comma separated), for a crash report; and the start of the service the cloud library's
 * auth answer lets run (its class name is hidden).
 */
public final class ServiceStarter {

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // not allowed to start from the background, or no such service
        }
    }

    @SuppressWarnings("deprecation")
    public static String getStatus(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        StringBuilder status = new StringBuilder();
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (context.getPackageName().equals(info.service.getPackageName())) {
                    if (status.length() > 0) {
                        status.append(',');
                    }
                    status.append(info.service.getClassName());
                }
            }
        }
        return status.toString();
    }
}
