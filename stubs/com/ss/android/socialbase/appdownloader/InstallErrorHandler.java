// Stand-in for the app downloader's install helper com.ss.android.socialbase.appdownloader.InstallErrorHandler
// (not in the project): remembers the unknown-sources screen on show, installs a finished task
// when this app may install packages, and closes that screen once the package is added.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.lang.ref.WeakReference;

public class InstallErrorHandler {
    private static final InstallErrorHandler INSTANCE = new InstallErrorHandler();
    private WeakReference<Activity> currentActivity;

    public static InstallErrorHandler getInstance() {
        return INSTANCE;
    }

    public void attachActivity(Activity activity) {
        currentActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public Activity getCurrentActivity() {
        Activity activity = currentActivity == null ? null : currentActivity.get();
        currentActivity = null;
        return activity;
    }

    /** 1 when the install was started, 0 when it could not be. */
    public int install(Context context, int downloadId, boolean fromNotification) {
        if (!InstallPolicyChecker.isAllowed(context)) {
            return 0;
        }
        return DownloadInstallUtils.installDownloadedApk(context, downloadId, fromNotification);
    }

    public void handleInstallError(DownloadInfo info, String packageName) {
        DownloadInstallUtils.finishActivitySafely(getCurrentActivity());
    }
}
