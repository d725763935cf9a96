/*
 * Looks up an installed app's icon and display label through the PackageManager by package name.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.packageinfo.InstalledAppInfo;

/* 基于包名的应用信息查询工具 */
public class AppInfoUtil {
    @Nullable
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Drawable icon = pm.getApplicationIcon(packageName);
            return icon;
        } catch (Exception ignore) {
            /* 可能的异常：
             * NameNotFoundException - 应用未安装或包名错误
             */
            return null;
        }
    }

    /**
     * Prefers the entry's own label. When that is null or empty it asks the PackageManager, and if
     * the lookup throws it returns the package name itself.
     */
    public static CharSequence getAppLabel(Context context, String packageName, InstalledAppInfo installedAppInfo) {
        if (!TextUtils.isEmpty(installedAppInfo.label)) return installedAppInfo.label;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence title = pm.getApplicationLabel(info);
            return title;
        } catch (Exception ignore) {
            /* 可能的异常：
             * NameNotFoundException - 应用未安装或包名错误
             */
            return packageName;
        }
    }
}
