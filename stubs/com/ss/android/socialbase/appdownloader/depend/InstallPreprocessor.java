// Stand-in for the app downloader's pre-install hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface InstallPreprocessor {
    void beforeInstall(DownloadInfo info, InstallProceedCallback callback);
}
