// Stand-in for the app downloader's process helper (not in the project): whether this is the
// application's main process.
package com.ss.android.socialbase.appdownloader.notification;

import com.ss.android.socialbase.downloader.utils.DownloadUtils;

public class ProcessUtils {

    public static boolean isMainProcess() {
        return DownloadUtils.isProcessNameSame(null);
    }
}
