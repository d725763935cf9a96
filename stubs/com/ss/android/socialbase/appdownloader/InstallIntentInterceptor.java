// Stand-in for the app downloader's vendor install-intent interceptor (not in the project). No
// vendor installer is known here, so no intent is taken over.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class InstallIntentInterceptor {
    public static boolean tryIntercept(Context context, DownloadInfo info, Intent intent, boolean fromNotification) {
        return false;
    }
}
