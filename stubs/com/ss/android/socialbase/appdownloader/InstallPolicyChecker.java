// Stand-in for the app downloader's unknown-sources policy helper (not in the project): whether
// this app may install packages, the system page that allows it, and the events of that choice
// (handed to the downloader's event listener).
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import org.json.JSONObject;

public class InstallPolicyChecker {

    public static boolean isAllowed(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 1;
    }

    /** Opens the system page that lets this app install packages; false when there is none. */
    public static boolean jumpToUnknownSourceSettings(Activity activity, Intent installIntent, int downloadId, JSONObject params) {
        if (activity == null || Build.VERSION.SDK_INT < 26) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean startInstallIntent(Context context, Intent installIntent, boolean newTask) {
        if (context == null || installIntent == null) {
            return false;
        }
        if (newTask) {
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(installIntent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void reportJumpSuccess(int downloadId, JSONObject params) {
        report(downloadId, "unknown_source_jump", params);
    }

    public static void reportConfirm(int downloadId, JSONObject params) {
        report(downloadId, "unknown_source_confirm", params);
    }

    public static void reportCancel(int downloadId, JSONObject params) {
        report(downloadId, "unknown_source_cancel", params);
    }

    private static void report(int downloadId, String event, JSONObject params) {
        DownloadComponentManager.getEventListener().onEvent(downloadId, event, params);
    }
}
