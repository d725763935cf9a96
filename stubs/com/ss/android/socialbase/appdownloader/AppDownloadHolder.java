// Stand-in for the app downloader's holder of its hooks com.ss.android.socialbase.appdownloader.AppDownloadHolder
// (not in the project): the loggers and listeners a host app may set (none by default), and the
// tasks of the downloader.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.appdownloader.api.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;
import com.ss.android.socialbase.appdownloader.depend.AppInstaller;
import com.ss.android.socialbase.appdownloader.depend.AppNotificationEventListener;
import com.ss.android.socialbase.appdownloader.depend.DownloadDepend;
import com.ss.android.socialbase.appdownloader.depend.FileUriFactory;
import com.ss.android.socialbase.appdownloader.depend.InstallListener;
import com.ss.android.socialbase.appdownloader.depend.InstallPreprocessor;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloadHolder {
    private static final AppDownloadHolder INSTANCE = new AppDownloadHolder();

    private DownloadEventLogger eventLogger;
    private com.ss.android.socialbase.appdownloader.event.DownloadEventLogger downloadEventLogger;
    private InstallStateListener installStateListener;
    private InstallPreprocessor installPreprocessor;
    private AppInstaller appInstaller;
    private InstallListener installListener;
    private AppNotificationEventListener notificationEventListener;
    private FileUriFactory fileUriFactory;
    private DownloadDepend downloadDepend;
    private String fileProviderAuthority;
    private boolean useExtraPackageFlags;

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

    /** Makes the task, keeps its own settings, and starts it in the downloader; returns its id. */
    public int addDownloadTask(DownloadRequestBuilder request) {
        if (request == null) {
            return 0;
        }
        DownloadInfo info = request.build();
        if (request.getDownloadSetting() != null) {
            DownloadSetting.setTaskSettings(info.getId(), request.getDownloadSetting());
        }
        Context context = request.getContext() != null ? request.getContext() : DownloadComponentManager.getAppContext();
        return Downloader.getInstance(context).download(info);
    }

    /** A click on a task in the given state: a failed or paused one goes on (or starts over when it
     *  can't be resumed), one under way pauses, a finished one installs. */
    public void handleStatusClick(Context context, int id, int status) {
        Downloader downloader = Downloader.getInstance(context);
        if (status == -1 || status == -2) {
            if (downloader.canResume(id)) {
                downloader.resume(id);
            } else {
                downloader.restart(id);
            }
        } else if (status == 1 || status == 2 || status == 4) {
            downloader.pause(id);
        } else if (status == -3) {
            com.ss.android.socialbase.appdownloader.DownloadInstallUtils.startInstall(context, id, false);
        }
    }

    public InstallPreprocessor getInstallPreprocessor() { return installPreprocessor; }
    public void setInstallPreprocessor(InstallPreprocessor v) { installPreprocessor = v; }
    public AppInstaller getAppInstaller() { return appInstaller; }
    public void setAppInstaller(AppInstaller v) { appInstaller = v; }
    public InstallListener getInstallListener() { return installListener; }
    public void setInstallListener(InstallListener v) { installListener = v; }
    public AppNotificationEventListener getNotificationEventListener() { return notificationEventListener; }
    public void setNotificationEventListener(AppNotificationEventListener v) { notificationEventListener = v; }
    public FileUriFactory getFileUriFactory() { return fileUriFactory; }
    public void setFileUriFactory(FileUriFactory v) { fileUriFactory = v; }
    public DownloadDepend getDownloadDepend() { return downloadDepend; }
    public void setDownloadDepend(DownloadDepend v) { downloadDepend = v; }
    public String getFileProviderAuthority() { return fileProviderAuthority; }
    public void setFileProviderAuthority(String v) { fileProviderAuthority = v; }
    public boolean useExtraPackageFlags() { return useExtraPackageFlags; }
    public void setUseExtraPackageFlags(boolean v) { useExtraPackageFlags = v; }

    public java.util.List<DownloadInfo> getDownloadInfoList(Context context) {
        return Downloader.getInstance(context).getAllDownloadInfo();
    }

    /** Opens the finished download of the given id: its apk goes to install. */
    public static void openApp(Context context, int id) {
        com.ss.android.socialbase.appdownloader.DownloadInstallUtils.startInstall(context, id, false);
    }
}
