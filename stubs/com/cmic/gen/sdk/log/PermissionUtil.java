// Stand-in for the China Mobile SDK's PermissionUtil (not in the first commit): whether the app holds a permission.
package com.cmic.gen.sdk.log;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    public static boolean checkPermission(Context context, String permission) {
        try {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            return false;
        }
    }
}
