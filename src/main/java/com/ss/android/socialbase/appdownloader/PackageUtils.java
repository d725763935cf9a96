/*
 * Reads metadata of installed packages through the PackageManager of DownloadComponentManager's
 * app context. getVersionCode returns only the version code, and getAppInfo fetches a PackageInfo
 * with flags 0 and passes it to buildAppInfo. buildAppInfo copies the label, icon, source dir,
 * version name, version code and system flag into an AppInfo. A missing package is caught and
 * turned into -1 or null instead of an exception. isBlank lets getVersionCode skip the lookup for
 * null or whitespace-only names.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import app.main.module.codec.StringDecoder;

/**
 * PackageInfo工具类
 */
public final class PackageUtils {
    /**
     * 包信息
     *
     * @param packageName 包名
     * @return 包版本号
     */
    public static int getVersionCode(String packageName) {
        // A null, empty or all-whitespace name returns -1 without asking the PackageManager. The
        // same -1 is used for a package that is not found, so callers cannot tell the two cases
        // apart.
        if (isBlank(packageName)) {
            return -1;
        }
        try {
            PackageManager packageManager = DownloadComponentManager.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            } else {
                return -1;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught here; any other exception reaches the caller.
            e.printStackTrace();
            return -1;
        }
    }

    public static AppInfo buildAppInfo(PackageManager packageManager, PackageInfo info) {
        if (info == null) {
            return null;
        }

        ApplicationInfo applicationInfo = info.applicationInfo;
        String packageName = info.packageName;
        String appLabel = "";
        // The label stays "" when applicationInfo is null or loadLabel returns null. loadLabel is
        // called twice, once for the test and once for the value.
        if (applicationInfo != null && applicationInfo.loadLabel(packageManager) != null) {
            appLabel = applicationInfo.loadLabel(packageManager).toString();
        }
        Drawable appIcon = null;
        // Any failure while loading the icon is swallowed, which leaves appIcon null while the
        // other fields are still filled.
        try {
            appIcon = applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            // ignore
        }
        String app = applicationInfo.sourceDir;
        String appVersionName = info.versionName;
        int appVersionCode = info.versionCode;
        // This tests the FLAG_SYSTEM bit (0x1) of the flags. For example, flags 0x81 gives 0x81 &
        // 0x1 = 1, which is not 0, so isSystem is true.
        boolean isSystem = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return new AppInfo(packageName, appLabel, appIcon, app, appVersionName, appVersionCode, isSystem);
    }

    /**
     * Unlike getVersionCode, this does not check for a blank name first. It returns null when the
     * PackageManager is null or the package is not installed.
     */
    public static AppInfo getAppInfo(String packageName) {
        try {
            PackageManager packageManager = DownloadComponentManager.getAppContext().getPackageManager();
            if (packageManager == null) {
                return null;
            }
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            return buildAppInfo(packageManager, info);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A mutable holder with public fields and setters, so any holder of a reference can change its
     * values after it is built.
     */
    public static class AppInfo {

        public String label;
        public Drawable icon;
        public String packageName;
        public String sourceDir;
        public String versionName;
        public int versionCode;
        public boolean systemApp;


        /**
         * The parameters come packageName first and then label, in a different order from the
         * fields. A caller that swaps the two strings will store the label as the package name.
         */
        public AppInfo(String packageName, String label, Drawable icon,
                       String sourceDir, String versionName, int versionCode, boolean isSystem) {
            setLabel(label);
            setIcon(icon);
            setPackageName(packageName);
            setSourceDir(sourceDir);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystemApp(isSystem);
        }

        public int getVersionCode() {
            return versionCode;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSystemApp(boolean systemApp) {
            this.systemApp = systemApp;
        }

        public String getLabel() {
            return label;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSystemApp() {
            return systemApp;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public String getSourceDir() {
            return sourceDir;
        }

        public String getVersionName() {
            return versionName;
        }

        @Override
        public String toString() {
            // Joins decoded separators with each getter's value. Null fields show up as "null",
            // and the icon shows up as its Drawable's own toString.
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getIcon()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSourceDir() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersionName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getVersionCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + isSystemApp() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    /**
     * 字符串是否为null或只含空白字符
     *
     * @param string String
     * @return boolean
     */
    public static boolean isBlank(String string) {
        // A null string counts as blank. For an empty string the loop never runs, so it also
        // returns true.
        if (string == null) {
            return true;
        }
        int l = string.length();
        for (int i = 0; i < l; i++) {
            // This stops at the first non-whitespace char: for " a " it returns false at index 1.
            // Character.isWhitespace does not count no-break spaces, so a string made only of
            // those is not blank.
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
