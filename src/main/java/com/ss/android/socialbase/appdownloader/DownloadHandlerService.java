/*
 * Turns intents raised from download notifications into actions on one download task: pausing,
 * resuming, restarting, installing, hiding its notification, opening the delete-task screen, or
 * retrying failed tasks. onStartCommand passes each intent to handleIntent, which reads a download
 * id from an extra, loads its DownloadInfo and branches on the intent action. The public static
 * helpers take a Context rather than using the service, so they can be called without it running.
 * A registered INotificationClickCallback is asked first on several clicks and can stop the
 * default behaviour by returning true. Events go to both the app-level DownloadEventLogger and a
 * per-download listener, either of which may be null.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowToast;
import com.ss.android.socialbase.appdownloader.event.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.DownloadProcessDispatcher;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.AbsNotificationItem;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.main.module.codec.StringDecoder;

public class DownloadHandlerService extends Service {
    public static final String TAG = DownloadHandlerService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service only works when started with an intent.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the service as the app context so later calls to
        // DownloadComponentManager.getAppContext(), such as in the case -3 install branch and the
        // retry runnable, have a context to use.
        DownloadComponentManager.setAppContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (Logger.debug()) {
            Logger.d(TAG, StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // The intent is handled synchronously and the service stops itself right after; with
        // START_NOT_STICKY the system does not recreate it to redeliver intents if it is killed.
        // Background runnables scheduled by the handlers keep running on their executor after
        // stopSelf.
        handleIntent(intent);
        stopSelf();
        return START_NOT_STICKY;
    }

    /**
     * Returns true only when a retry of failed tasks was scheduled; every early exit and every
     * other action returns false.
     */
    private boolean handleIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return false;
        }

        // A missing id extra yields 0, which is then looked up like any other id; if no
        // DownloadInfo exists for it, the method returns before dispatching.
        int downloadId = intent.getIntExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);
        intent.getIntExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), 0);

        DownloadEventLogger logger = AppDownloadHolder.getInstance().getDownloadEventLogger();
        // Fetched once and passed to each handler below so they report to the same per-download
        // listener.
        final IDownloadNotificationEventListener notificationEventListener = Downloader.getInstance(this).getDownloadNotificationEventListener(downloadId);

        // This notification cancel, gated by a boolean extra and a per-download setting equal to
        // 1, runs before the DownloadInfo lookup, so it still happens when the task no longer
        // exists.
        if (intent.getBooleanExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), false)) {
            if (DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) == 1) {
                DownloadNotificationManager.getInstance().cancelNotification(downloadId);
            }
        }

        DownloadInfo info = Downloader.getInstance(this).getDownloadInfo(downloadId);
        if (info == null) {
            return false;
        }
        if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // Click on a task that has not succeeded: the callback may take it, otherwise the
            // delete-task screen opens.
            handleUnsuccessClick(info, logger, notificationEventListener);
        } else if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            handleNotificationAction(this, info, logger, notificationEventListener);
        } else if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // A task with status 0 is left untouched and its notification stays.
            if (info.getStatus() == 0) {
                return false;
            }
            handleNotificationAction(this, info, logger, notificationEventListener);
            // -1: failed status
            if (info.isDownloadOverStatus() &&
                    DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0) == 0
                    && !(DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) >= 2
                    && info.getStatus() == -1)) {
                // The notification is removed only when the task is in an over status, a setting
                // (default 0) is 0, and it is not the case that a second setting is at least 2
                // while the status is -1. For example, a failed task with the second setting at 2
                // keeps its notification, while the same task with that setting at 1 has it hidden
                // and cancelled.
                DownloadNotificationManager.getInstance().hideNotification(downloadId);
                DownloadNotificationManager.getInstance().cancelNotification(downloadId);
            }
        } else if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            openDeleteTaskPage(info, logger, notificationEventListener);
        } else if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // Hides the notification without cancelling it, unlike the branch above that does
            // both.
            DownloadNotificationManager.getInstance().hideNotification(downloadId);
        } else if (action.equals(StringDecoder.decode(new byte[] {}, new byte[] {})) ||
                action.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
            // Two actions share this retry path; the work runs on the CPU executor instead of the
            // main thread, and any exception is caught and printed so it never escapes on the
            // executor thread.
            DownloadComponentManager.getCPUThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The two decoded strings are the status list passed as the filter for
                        // which failed tasks to restart.
                        List<String> statuses = new ArrayList<>();
                        statuses.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        statuses.add(StringDecoder.decode(new byte[] {}, new byte[] {}));
                        Downloader.getInstance(DownloadComponentManager.getAppContext()).restartAllFailedDownloadTasks(statuses);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Acts on a notification click according to the task status; statuses not matched by the
     * switch, such as 0, do nothing. Before the switch, a callback may take the click through
     * onClickWhenInstalled, but only for one mime type, when a callback is registered and the
     * downloaded app is already installed.
     */
    public static void handleNotificationAction(Context context, DownloadInfo info, DownloadEventLogger logger, final IDownloadNotificationEventListener listener) {
        int downloadId = info.getId();

        boolean fromNotification = true;
        INotificationClickCallback notificationClickCallback = DownloadProcessDispatcher.getInstance().getNotificationClickCallback(downloadId);

        // The constant string is the receiver of equals, so a null mime type gives false rather
        // than a NullPointerException; the && order also means the installed check only runs when
        // a callback exists.
        if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(info.getMimeType()) &&
                notificationClickCallback != null &&
                DownloadInstallUtils.isDownloadedAppInstalled(context, info)) {
            if (notificationClickCallback.onClickWhenInstalled(info)) {
                return;
            }
        }
        switch (info.getStatus()) {
            // active states: pause the download
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // After pausing, a pending pause reservation on Wi-Fi is cleared, then event code
                // 5 is reported with the task's status and download time.
                Downloader.getInstance(context).pause(downloadId);
                cancelWifiPauseReserve(context, info);
                if (logger != null) {
                    logger.onDownloadEvent(downloadId, 5, "", info.getStatus(), info.getDownloadTime());
                }
                if (listener != null) {
                    listener.onNotificationEvent(5, info, "", "");
                }
                break;
            // failed states: restart the download
            case -4:
            case -1:
                DownloadSetting setting = DownloadSetting.obtain(downloadId);
                // When this setting is at least 2, the Wi-Fi-only restriction is cleared before
                // the restart, so the restarted task is no longer limited to Wi-Fi.
                if (setting.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})) >= 2) {
                    if (info.isOnlyWifi()) {
                        info.setOnlyWifi(false);
                    }
                }
                Downloader.getInstance(context).restart(downloadId);
                break;
            // paused: resume the download
            case -2:
                // Resumes when the dispatcher says the task can be resumed; otherwise it falls
                // back to DownloadInstallUtils.restartDownload(info, true, false). Either way
                // event code 6 is reported.
                if (DownloadProcessDispatcher.getInstance().canResume(downloadId)) {
                    Downloader.getInstance(context).resume(downloadId);
                } else {
                    DownloadInstallUtils.restartDownload(info, true, false);
                }
                if (logger != null) {
                    logger.onDownloadEvent(downloadId, 6, "", info.getStatus(), info.getDownloadTime());
                }
                if (listener != null) {
                    listener.onNotificationEvent(6, info, "", "");
                }
                break;
            // succeeded: install the package
            case -3:

                // Starts installation as a notification click, then reports the install event in
                // the background through notifyPackageInstalled.
                handleSuccessClick(DownloadComponentManager.getAppContext(), downloadId, fromNotification);
                notifyPackageInstalled(context, logger, info);

                AbsNotificationItem notificationItem;
                // The setting defaults to 1, so the notification item is kept, marked as
                // click-install and refreshed to status -3 only when the setting is explicitly 0
                // and the item exists; getNotificationItem is called only in that case, and in
                // every other case the notification is hidden.
                if (DownloadSetting.obtain(downloadId).optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 1) == 0
                        && (notificationItem = DownloadNotificationManager.getInstance().getNotificationItem(downloadId)) != null) {
                    notificationItem.recordClickInstall();
                    notificationItem.refreshStatus(-3, null, false, true);
                } else {
                    DownloadNotificationManager.getInstance().hideNotification(downloadId);
                }
                break;
        }
    }

    /**
     * An exception from the callback is printed and treated as not handled, so the delete-task
     * screen still opens.
     */
    private void handleUnsuccessClick(@NonNull DownloadInfo info, DownloadEventLogger logger, IDownloadNotificationEventListener listener) {
        int downloadId = info.getId();
        boolean handled = false;
        INotificationClickCallback notificationClickCallback = DownloadProcessDispatcher.getInstance().getNotificationClickCallback(downloadId);
        if (notificationClickCallback != null) {
            try {
                handled = notificationClickCallback.onClickWhenUnSuccess(info);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (!handled) {
            final Intent intent = new Intent(this, DownloadTaskDeleteActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), downloadId);
            // A Service is not an Activity context, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            DownloadNotificationManager.getInstance().hideNotification(downloadId);
            // The download time is refreshed before reporting event code 7, so the logger and
            // listener receive the updated time.
            info.updateDownloadTime();
            if (logger != null) {
                logger.onDownloadEvent(downloadId, 7, "", info.getStatus(), info.getDownloadTime());
            }
            if (listener != null) {
                listener.onNotificationEvent(7, info, "", "");
            }
        }
    }


    /**
     * Opens the delete-task screen unconditionally, without consulting the click callback, and
     * reports the same event code 7 as handleUnsuccessClick.
     */
    private void openDeleteTaskPage(@NonNull DownloadInfo info, DownloadEventLogger logger, IDownloadNotificationEventListener listener) {
        int downloadId = info.getId();
        final Intent intent = new Intent(this, DownloadTaskDeleteActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[] {}, new byte[] {}), downloadId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        DownloadNotificationManager.getInstance().hideNotification(downloadId);
        info.updateDownloadTime();
        if (logger != null) {
            logger.onDownloadEvent(downloadId, 7, "", info.getStatus(), info.getDownloadTime());
        }
        if (listener != null) {
            listener.onNotificationEvent(7, info, "", "");
        }
    }


    /**
     * The callback is consulted only when fromNotification is true; a missing DownloadInfo or a
     * thrown exception leaves intercepted false, so installation proceeds. When
     * installDownloadedApk returns 0, a short toast with a decoded message is shown.
     */
    public static void handleSuccessClick(final Context context, final int downloadId, boolean fromNotification) {
        boolean intercepted = false;
        if (fromNotification) {
            INotificationClickCallback notificationClickCallback = DownloadProcessDispatcher.getInstance().getNotificationClickCallback(downloadId);
            if (notificationClickCallback != null) {
                try {
                    DownloadInfo downloadInfo = Downloader.getInstance(context).getDownloadInfo(downloadId);
                    if (downloadInfo != null) {
                        intercepted = notificationClickCallback.onClickWhenSuccess(downloadInfo);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        if (!intercepted) {
            if (DownloadInstallUtils.installDownloadedApk(context, downloadId, true) == 0) {
                ShadowToast.show(Toast.makeText(context, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT));
            }
        }
    }

    /**
     * Returns early on null info, or when neither a logger nor a listener exists, so no background
     * work is queued. The listener is looked up again here by the task id rather than passed in.
     */
    public static void notifyPackageInstalled(final Context context, final DownloadEventLogger logger, final DownloadInfo info) {
        if (info == null) {
            return;
        }
        final IDownloadNotificationEventListener listener = Downloader.getInstance(context).getDownloadNotificationEventListener(info.getId());
        if (logger == null && listener == null) {
            return;
        }
        com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getCPUThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the downloaded file is gone from savePath/name, no event is reported at
                    // all.
                    File file = new File(info.getSavePath(), info.getName());
                    if (!file.exists()) {
                        return;
                    }
                    try {
                        Context context = com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.getAppContext();
                        PackageInfo packageInfo;
                        // Stays empty when there is no app context or the APK's package info
                        // cannot be parsed, and the event is still sent with the empty name.
                        String packageName = "";
                        if (context != null && (packageInfo = DownloadInstallUtils.parseApkPackageInfo(info, file)) != null) {
                            packageName = packageInfo.packageName;
                        }
                        if (logger != null) {
                            // Reports event code 3 with a fixed status of -3, whatever the task's
                            // current status is.
                            logger.onDownloadEvent(info.getId(), 3, packageName, -3, info.getDownloadTime());
                        }
                        if (listener != null) {
                            listener.onNotificationEvent(3, info, packageName, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * The pause reservation on Wi-Fi is cleared only while the device is on Wi-Fi; on any other
     * network the reservation is kept.
     */
    public static void cancelWifiPauseReserve(Context context, DownloadInfo downloadInfo) {
        if (DownloadUtils.isWifi(context.getApplicationContext()) && downloadInfo.isPauseReserveOnWifi()) {
            downloadInfo.stopPauseReserveOnWifi();
        }
    }
}
