/*
 * Shows a confirmation dialog over an invisible activity for the download whose id arrives in the
 * launching intent. Depending on the user's choice, it cancels the task, switches it to Wi-Fi only
 * or leaves it alone, then finishes. onResume reads the current intent (replaced by onNewIntent)
 * and lets showDeleteDialog build the dialog once before showing it. If no dialog could be built,
 * the activity finishes at once. The dialog builder comes from the install state listener when it
 * supplies one, otherwise from the default builder, and deletions go through cancelTask.
 */
package com.ss.android.socialbase.appdownloader.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.main.module.codec.StringDecoder;

import com.ss.android.socialbase.appdownloader.AppDownloadHolder;
import com.ss.android.socialbase.appdownloader.NotificationResourceUtils;
import com.ss.android.socialbase.appdownloader.api.DialogBuilder;
import com.ss.android.socialbase.appdownloader.api.DownloadDialog;
import com.ss.android.socialbase.appdownloader.api.DownloadEventLogger;
import com.ss.android.socialbase.appdownloader.api.InstallStateListener;
import com.ss.android.socialbase.downloader.depend.IDownloadNotificationEventListener;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

public class DownloadTaskDeleteActivity extends Activity {
    /**
     * Built once by showDeleteDialog and reused on later resumes; it stays null when the task or
     * its title is missing or building throws.
     */
    public DownloadDialog dialog;
    /**
     * Taken from getIntent() on each resume; showDeleteDialog reads the download id from it.
     */
    public Intent intent;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        hideWindow();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the next onResume read this newer intent, though a dialog that was
        // already built is not rebuilt for it.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.intent = getIntent();
        showDeleteDialog();
        // An existing but hidden dialog is shown again; with no dialog there is nothing to show,
        // so the activity closes rather than stay as an invisible window.
        DownloadDialog currentDialog = this.dialog;
        if (currentDialog != null && !currentDialog.isShowing()) {
            this.dialog.show();
        } else if (this.dialog == null) {
            finish();
        }
    }

    // Makes the activity window fully transparent so only the dialog is visible.
    private void hideWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.0f;
        window.setAttributes(attributes);
    }

    /**
     * Static entry that forwards to the private cancelTask, so code outside this class can delete
     * a task through an activity instance.
     */
    public static void cancelDownload(DownloadTaskDeleteActivity activity, DownloadInfo downloadInfo, int downloadId) {
        activity.cancelTask(downloadInfo, downloadId);
    }

    /**
     * Deletion runs in three steps: the app-wide event logger, if set, records it; the listener
     * registered for this id gets notification event 10 with empty extras; and the downloader
     * cancels the id when an application context is available.
     */
    private void cancelTask(DownloadInfo downloadInfo, int downloadId) {
        DownloadEventLogger eventLogger = AppDownloadHolder.getInstance().getEventLogger();
        if (eventLogger != null) {
            eventLogger.onTaskDeleted(downloadInfo);
        }
        IDownloadNotificationEventListener downloadNotificationEventListener = Downloader.getInstance(DownloadComponentManager.getAppContext()).getDownloadNotificationEventListener(downloadId);
        if (downloadNotificationEventListener != null) {
            downloadNotificationEventListener.onNotificationEvent(10, downloadInfo, "", "");
        }
        if (DownloadComponentManager.getAppContext() != null) {
            Downloader.getInstance(DownloadComponentManager.getAppContext()).cancel(downloadId);
        }
    }

    private void showDeleteDialog() {
        Intent intent;
        // Builds only when no dialog exists yet and an intent was captured; every early return
        // leaves dialog null, so onResume finishes the activity.
        if (this.dialog == null && (intent = this.intent) != null) {
            try {
                // A missing extra yields id 0; when the lookup returns no info, the method ends
                // without a dialog.
                int downloadId = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                DownloadInfo downloadInfo = Downloader.getInstance(getApplicationContext()).getDownloadInfo(downloadId);
                if (downloadInfo == null) {
                    return;
                }
                String title = downloadInfo.getTitle();
                // Without a title the message cannot name the task, so a warning is logged and no
                // dialog is built.
                if (TextUtils.isEmpty(title)) {
                    Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // The message is a resource format string with the task title substituted into it.
                String message = String.format(getString(NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}))), title);
                InstallStateListener listener = AppDownloadHolder.getInstance().getInstallStateListener();
                DialogBuilder builder = null;
                // A host listener may supply its own builder; when it returns none, the default
                // builder is used, so builder is set from here on.
                if (listener != null) {
                    builder = listener.createDialogBuilder(this);
                }
                if (builder == null) {
                    builder = new com.ss.android.socialbase.appdownloader.dialog.DefaultDialogBuilder(this);
                }
                if (builder != null) {
                    int titleId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int positiveTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int negativeTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    boolean offerOnlyWifi = false;
                    // On mobile data with an unfinished download the dialog offers switching to Wi-Fi only instead of deleting
                    if (DownloadSetting.obtain(downloadInfo.getId()).optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1 && DownloadUtils.isNoWifiAndInNet() && downloadInfo.getCurBytes() != downloadInfo.getTotalBytes()) {
                        offerOnlyWifi = true;
                    }
                    if (offerOnlyWifi) {
                        positiveTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        negativeTextId = NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // In Wi-Fi mode the message becomes a fixed resource string that no longer
                        // names the title; the title id stays the same.
                        message = getResources().getString(NotificationResourceUtils.getStringId(this, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    // Final copy of the choice so the click listeners can read it.
                    final boolean switchToWifi = offerOnlyWifi;
                    builder.setTitle(titleId).setMessage(message).setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // In Wi-Fi mode the positive button marks the task Wi-Fi only and
                            // restarts it by pausing now and resuming 100 ms later on the main
                            // thread; otherwise it deletes the task.
                            if (switchToWifi) {
                                downloadInfo.setOnlyWifi(true);
                                Downloader.getInstance(DownloadTaskDeleteActivity.this).pause(downloadInfo.getId());
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Downloader.getInstance(DownloadTaskDeleteActivity.this).resume(downloadInfo.getId());
                                    }
                                }, 100L);
                            } else {
                                DownloadTaskDeleteActivity.this.cancelTask(downloadInfo, downloadId);
                            }
                            DownloadTaskDeleteActivity.this.finish();
                        }
                    }).setNegativeButton(negativeTextId, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Negative deletes only in Wi-Fi mode, where positive means keep
                            // downloading on Wi-Fi; in plain mode it just closes and the download
                            // is kept.
                            if (switchToWifi) {
                                DownloadTaskDeleteActivity.this.cancelTask(downloadInfo, downloadId);
                            }
                            DownloadTaskDeleteActivity.this.finish();
                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the dialog leaves the task untouched and only closes the
                            // activity.
                            DownloadTaskDeleteActivity.this.finish();
                        }
                    });
                    this.dialog = builder.create();
                }
            } catch (Exception e) {
                // Any failure while building leaves dialog null, so the activity closes on this
                // resume.
                e.printStackTrace();
            }
        }
    }
}
