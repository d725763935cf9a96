// Stand-in for the app downloader's resource lookup (not in the project): finds the app's
// resources by name and type, 0 when there is none.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

public class NotificationResourceUtils {

    public static int getIdentifier(String name, String type) {
        Context context = DownloadComponentManager.getAppContext();
        return context == null ? 0 : getPackageIdentifier(context, name, type);
    }

    public static int getPackageIdentifier(String name, String type) {
        return getIdentifier(name, type);
    }

    private static int getPackageIdentifier(Context context, String name, String type) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return context == null ? 0 : getPackageIdentifier(context.getApplicationContext(), name, "string");
    }

    public static int getString(String name) {
        return getIdentifier(name, "string");
    }

    public static int getId(String name) {
        return getIdentifier(name, "id");
    }

    public static int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public static int getDrawable(String name) {
        return getIdentifier(name, "drawable");
    }

    public static int getStyle(String name) {
        return getIdentifier(name, "style");
    }
}
