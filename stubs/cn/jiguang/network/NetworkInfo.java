// Stand-in for the JCore SDK's app/network info helper (not in the project): the app's version
// (name and code) and the active network's type name.
package cn.jiguang.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.util.Pair;

public class NetworkInfo {
    public static Pair<String, Long> getBase(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Pair<>(info.versionName, (long) info.versionCode);
        } catch (Throwable t) {
            return new Pair<>("", 0L);
        }
    }

    public static String getNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info == null ? "" : info.getTypeName();
        } catch (Throwable t) {
            return "";
        }
    }
}
