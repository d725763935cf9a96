// Stand-in for the push core's JCoreManager (not in the first commit). onEvent is the core's
// entry for tasks the SDKs hand it; event 99 is a package-info lookup, answered from the
// package manager here.
package cn.jiguang.api;

import android.content.Context;

public class JCoreManager {

    public static Object onEvent(Context context, String sdkType, int event, String action, Object extra, Object... args) {
        if (event == 99 && context != null && args.length == 2 && args[0] instanceof String && args[1] instanceof Integer) {
            try {
                return context.getPackageManager().getPackageInfo((String) args[0], (Integer) args[1]);
            } catch (Throwable ignored) {
                return null;
            }
        }
        return null;
    }
}
