// Stand-in for the app downloader's holder of its hooks com.ss.android.socialbase.appdownloader.AppDownloadHolder
// (not in the project): the loggers and listeners a host app may set (none by default), and the
// tasks of the downloader.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.api.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloadHolder {
    private static final AppDownloadHolder INSTANCE = new AppDownloadHolder();

    private DownloadEventLogger eventLogger;
    private com.ss.android.socialbase.appdownloader.event.DownloadEventLogger downloadEventLogger;
    private InstallStateListener installStateListener;

    public static AppDownloadHolder getInstance() {
        return INSTANCE;
    }

    public DownloadEventLogger getEventLogger() {
        return eventLogger;
    }

    public void setEventLogger(DownloadEventLogger logger) {
        eventLogger = logger;
    }

    public com.ss.android.socialbase.appdownloader.event.DownloadEventLogger getDownloadEventLogger() {
        return downloadEventLogger;
    }

    public void setDownloadEventLogger(com.ss.android.socialbase.appdownloader.event.DownloadEventLogger logger) {
        downloadEventLogger = logger;
    }

    public InstallStateListener getInstallStateListener() {
        return installStateListener;
    }

    public void setInstallStateListener(InstallStateListener listener) {
        installStateListener = listener;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        return url == null ? null : Downloader.getInstance(context).getDownloadInfo(url, null);
    }
}
