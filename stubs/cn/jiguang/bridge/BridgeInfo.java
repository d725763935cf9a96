// Stand-in for the JCore SDK's app-identity lookup (not in the project): the app's package-based
// id and its label, from the package manager.
package cn.jiguang.bridge;

import android.content.Context;

public class BridgeInfo {
    public static String getId(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static String getName(Context context) {
        try {
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Throwable t) {
            return "";
        }
    }
}
