package app.util.helper;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Permission checks for the app's own package.
 */
public final class PackageHelper {

    private PackageHelper() {
    }

    /** Whether this app holds the given permission. */
    public static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
