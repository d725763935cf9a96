/*
 * Reads the calling app's own label, package name and version through PackageManager.
 * getPackageInfo is the shared lookup that getPackageName, getVersionDisplay and the label
 * fallback in getAppName all build on. Each method turns a failed lookup into null or an empty
 * string instead of throwing.
 */
package com.cmic.gen.sdk.log;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.main.module.codec.StringDecoder;

public class AppInfo {


    /**
     * 获取应用名称
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(context), 0);
            appName = (String) packageManager.getApplicationLabel(applicationInfo);
            if (null != appName) {
                return appName;
            }

            // Reached only when getApplicationLabel gave null; the label resource id from
            // PackageInfo is then resolved through Resources.
            PackageInfo packageInfo =  getPackageInfo(context);
            if (null == packageInfo) {
                return null;
            }

            int label = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(label);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }



    /**
     * 获取应用版本
     */
    public static String getVersionDisplay(Context context) {
        try {
            PackageInfo packageInfo =  getPackageInfo(context);
            // Joins the package name, a decoded separator and versionName; a missing PackageInfo
            // or any exception gives an empty string.
            return packageInfo != null ? (getPackageName(context) + StringDecoder.decode(new byte[]{15}, new byte[]{}) + packageInfo.versionName) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }




    /**
     * 获取PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Only a missing package is caught here; that returns null, which every caller in this
            // class checks.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 获取包名
     */
    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        // Returns an empty string rather than null, so getVersionDisplay can concatenate it
        // without a check.
        return packageInfo == null ? "" : packageInfo.packageName;
    }
}
