// Stand-in for the JCore SDK's configuration checks (not in the project): the app key the core was
// started with, the network type it last synced, and the two checks init runs (a context and an
// app key; an app whose manifest asks for the network). Codes as ErrorCodes names them.
package cn.jiguang.bridge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.jiguang.internal.JConstants;

public class SdkConfig {
    public static volatile String netType;

    public static String getAppKey(Context context) {
        return JConstants.APP_KEY;
    }

    public static String getNetType(Context context) {
        return netType;
    }

    public static int validateConfig(Context context) {
        if (context == null) {
            return 1000;
        }
        if (TextUtils.isEmpty(JConstants.APP_KEY)) {
            return 10003;
        }
        return 0;
    }

    public static int validateRuntime(Context context) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null && java.util.Arrays.asList(requested).contains(android.Manifest.permission.INTERNET)) {
                return 0;
            }
        } catch (Throwable ignored) {
        }
        return 10004;
    }
}
