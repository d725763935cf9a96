// Stand-in for the JCore SDK's state detector (not in the project): answers whether every
// permission the app declares in its manifest is granted to it.
package cn.jiguang.detect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class StateDetector {
    private final Context context;

    public StateDetector(Context context) {
        this.context = context;
    }

    public Boolean detect() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) return true;
            for (String permission : info.requestedPermissions) {
                if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
