// Stand-in for the downloader's system helper (not in the project).
package com.ss.android.socialbase.downloader.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class SystemUtils {
    /** Whether the package declares the service (and, when given, under the permission). */
    public static boolean checkServiceExists(Context context, String serviceName, String permission) {
        if (context == null || serviceName == null || serviceName.isEmpty()) {
            return false;
        }
        try {
            Intent intent = new Intent().setComponent(new ComponentName(context.getPackageName(), serviceName));
            android.content.pm.ServiceInfo info = context.getPackageManager().getServiceInfo(intent.getComponent(), 0);
            return permission == null || permission.isEmpty() || permission.equals(info.permission);
        } catch (Throwable t) {
            return false;
        }
    }
}
