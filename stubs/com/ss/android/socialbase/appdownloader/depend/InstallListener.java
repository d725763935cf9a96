// Stand-in for the app downloader's installer-opened hook (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface InstallListener {
    void onOpenInstaller(DownloadInfo info, String extra);
}
