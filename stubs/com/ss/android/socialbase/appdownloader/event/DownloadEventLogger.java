// Stand-in for the app downloader's event logger interface (not in the project), under the
// names its implementer (downloadlib.action.DownloadEventListener) gives them.
package com.ss.android.socialbase.appdownloader.event;

import android.content.Context;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadEventLogger {
    void onDownloadEvent(int downloadId, int event, String extra, int status, long downloadTime);

    void onPackageResolved(int downloadId, int status, String mimeType, String packageName, String label);

    void handleEvent(Context context, String packageName);

    void handleDownloadFailed(DownloadInfo info);

    boolean isCleanupEnabled();

    boolean isUiEnabled(int id, boolean uiIsEnable);

    /** A downloaded apk was parsed (result 11) or failed to parse; the implementer has no handler for it. */
    default void onApkParsed(DownloadInfo info, BaseException e, int result) {
    }
}
