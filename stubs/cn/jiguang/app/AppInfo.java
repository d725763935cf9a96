// Stand-in for the JCore SDK's app-info reader (not in the project): its answers come from the
// core through CoreInfoProvider, which asks the same questions; the app version from the package.
package cn.jiguang.app;

import android.content.Context;

import org.json.JSONObject;

import cn.jiguang.h.CoreInfoProvider;

public class AppInfo {
    public static String getAppKey(Context context) {
        return CoreInfoProvider.getAppKey(context);
    }

    public static String getAppVersion(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return CoreInfoProvider.getChannel(context);
    }

    public static String getDeviceInfo(Context context) {
        return CoreInfoProvider.getDeviceId(context);
    }

    public static long getStartTime(Context context) {
        return CoreInfoProvider.getTimestamp(context);
    }

    public static JSONObject addJsonField(Context context, JSONObject json, String key) {
        return CoreInfoProvider.getJsonValue(context, json, key);
    }

    public static int getNetworkType(Context context) {
        return CoreInfoProvider.getNetworkType(context);
    }

    public static String getVersionName(Context context) {
        return CoreInfoProvider.getVersionName(context);
    }
}
