package app.device.util;

import android.content.Context;
import android.content.pm.PackageManager;

import app.main.module.codec.StringDecoder;

/**
 * Whether this app holds a runtime permission: PackageManager.PERMISSION_GRANTED (0) or
 * PERMISSION_DENIED (-1). A name the system does not know is denied.
 */
public final class PermissionUtils {

    private PermissionUtils() { }

    public static int checkPermission(Context context, String permission) {
        if (context == null || permission == null || permission.isEmpty()) {
            return PackageManager.PERMISSION_DENIED;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static int check(Context context, String permission) {
        return checkPermission(context, permission);
    }

    /** Whether the app holds the permission the user-tag report notes (its name is hidden). */
    public static boolean hasPermission(Context context) {
        return check(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED;
    }
}
