/*
 * Reacts to package and download-related broadcasts, filtering each by its action string. One
 * action is forwarded to DownloadHandlerService after 2 seconds, but only when there is no
 * install-state listener or the listener reports itself ignored. A second action is forwarded the
 * same way whatever the listener says, and two further actions trigger install handling. Install
 * handling runs on the CPU executor, takes the package name from the intent's data URI and finds
 * the first successful download of one MIME type whose package matches. It then notifies listeners
 * and the notification, may run install-error recovery, and a second later moves from the
 * main-thread handler back to the executor to clear a redirected save directory.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ss.android.socialbase.appdownloader.event.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.AbsNotificationItem;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.util.List;

import app.main.module.codec.StringDecoder;

public class DownloadReceiver extends BroadcastReceiver {

    public static final String TAG = DownloadReceiver.class.getSimpleName();

    /**
     * Bound to the main looper, so delayed tasks posted from the background executor run on the
     * main thread; reached through getHandler.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (context == null || intent == null) {
            return;
        }


        final String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }

        // The listener is read before any action check, but only the first action branch consults
        // it.
        InstallStateListener installStateListener = AppDownloadHolder.getInstance().getInstallStateListener();
        // A null listener counts the same as one that reports itself ignored; otherwise execution
        // continues to the later action checks.
        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (installStateListener == null || installStateListener.isIgnored())) {
            if (Logger.debug()) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduleAutoRefresh(context, action);
            return;
        }

        if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if (Logger.debug()) {
                Logger.v(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            scheduleAutoRefresh(context, action);
            return;
        }

        // Any action other than these two is dropped here, so the install handling below runs only
        // for them.
        if (!(action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
        )) {
            return;
        }

        // Install handling queries stored downloads, so it runs off the main thread on the shared
        // CPU executor, capturing the final context and intent.
        DownloadComponentManager.getCPUThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Uri u = intent.getData();
                // Without a data URI there is no package name to match, so nothing is done.
                if (u == null) {
                    return;
                }
                // For a package URI such as package:com.example.app the scheme-specific part is
                // the bare package name.
                String pkgName = u.getSchemeSpecificPart();


                DownloadEventLogger downloadEventLogger = AppDownloadHolder.getInstance().getDownloadEventLogger();
                if (downloadEventLogger != null) {
                    downloadEventLogger.handleEvent(context, pkgName);
                }

                // Only completed downloads of a single MIME type are candidates; a null list ends
                // the work.
                List<DownloadInfo> downloadInfos = Downloader.getInstance(context).getSuccessedDownloadInfosWithMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));


                if (downloadInfos == null) {
                    return;
                }

                for (DownloadInfo downloadInfo : downloadInfos) {
                    if (downloadInfo == null) {
                        continue;
                    }
                    if (!DownloadInstallUtils.matchesPackageName(downloadInfo, pkgName)) {
                        continue;
                    }

                    // The notification event listener is called only when its configured process
                    // name matches the current process.
                    IDownloadNotificationEventListener downloadNotificationEventListener = Downloader.getInstance(context).getDownloadNotificationEventListener(downloadInfo.getId());

                    if (downloadNotificationEventListener != null) {
                        if (DownloadUtils.isProcessNameSame(downloadNotificationEventListener.getNotifyProcessName())) {
                            downloadNotificationEventListener.onNotificationEvent(9, downloadInfo, pkgName, "");
                        }
                    }

                    AbsNotificationItem notificationItem = DownloadNotificationManager.getInstance().getNotificationItem(downloadInfo.getId());
                    if (notificationItem != null) {
                        // Refreshes the existing notification for this download without a new
                        // status.
                        notificationItem.updateNotification(null, false);
                    }

                    // Only a setting value of exactly 1 turns on install-error recovery; a missing
                    // value, 0 or, for example, 2 all leave it off.
                    int installErrorResume = DownloadSetting.obtain(downloadInfo.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    if (installErrorResume == 1) {
                        installErrorResume = 1;
                    } else {
                        installErrorResume = 0;
                    }
                    if (installErrorResume != 0) {
                        InstallErrorHandler.getInstance().handleInstallError(downloadInfo, pkgName);
                    }

                    // After 1000 ms the main-thread handler hands the directory cleanup back to
                    // the CPU executor, so file work stays off the main thread; any failure is
                    // only printed.
                    getHandler(DownloadReceiver.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DownloadComponentManager.getCPUThreadExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (downloadInfo.isSavePathRedirected()) {
                                            DownloadUtils.clearAntiHijackDir(downloadInfo);
                                        }
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, 1000);
                    // Only the first download matching the package is handled, and later matches
                    // are skipped.
                    break;
                }


            }
        });
    }

    /**
     * Does nothing unless auto refresh of unsuccessful tasks is enabled; otherwise it starts
     * DownloadHandlerService with the same action after 2000 ms on the main thread. Any exception
     * from startService is caught and printed so the delayed task cannot crash the main thread.
     */
    private void scheduleAutoRefresh(Context context, String action) {
        if (!DownloadComponentManager.needAutoRefreshUnSuccessTask()) {
            return;
        }
        getHandler(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent refreshIntent = new Intent(context, DownloadHandlerService.class);
                    refreshIntent.setAction(action);
                    context.startService(refreshIntent);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Static accessor the inner runnables use to reach the receiver's main-thread handler.
     */
    public static Handler getHandler(DownloadReceiver receiver) {
        return receiver.handler;
    }
}
