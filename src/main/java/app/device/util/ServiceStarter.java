package app.device.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The state of the app's own services: which of them run in this process's app now (their class
 * names, comma separated), for a crash report.
 */
public final class ServiceStarter {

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
