// Stand-in for the app downloader's task event callback (not in the project).
package com.ss.android.socialbase.appdownloader.api;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventLogger {
    void onTaskDeleted(DownloadInfo info);

    void onCancel(DownloadInfo info);
}
