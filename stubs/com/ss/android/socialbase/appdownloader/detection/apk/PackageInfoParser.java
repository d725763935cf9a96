// Stand-in for the app downloader's APK naming helper (not in the project): the label of the app
// in a downloaded APK, as the package manager reads it from the file.
package com.ss.android.socialbase.appdownloader.detection.apk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class PackageInfoParser {

    public static String parseName(Context context, PackageInfo packageInfo, String apkPath) {
        if (context == null || packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        ApplicationInfo info = packageInfo.applicationInfo;
        info.sourceDir = apkPath;
        info.publicSourceDir = apkPath;
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? null : label.toString();
    }
}
