// Stand-in for the app downloader's event logger interface (not in the project).
package com.ss.android.socialbase.appdownloader.event;

import android.content.Context;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventLogger {
    void logNotificationEvent(int downloadId, int event, String extra, int status, long downloadTime);

    void logPackageEvent(Context context, String packageName);

    void onApkParsed(DownloadInfo info, BaseException e, int result);
}
