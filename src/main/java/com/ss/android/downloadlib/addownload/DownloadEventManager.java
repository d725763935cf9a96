/*
 * Turns the result of a delayed focus check into event logging and fallback actions for an ad
 * download controller. checkAndSchedule asks AppForegroundTracker to report after a configured
 * timeout. The boolean it gets is passed with the action type to handleStatusChange, which logs
 * quick-app events. On failure it falls back to the controller's download or click path, or runs a
 * pending task for the model id. pendingTasks is the state shared between calls. Entries are only
 * taken out here: case 7 consumes them.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.DownloadRecordManager;
import com.ss.android.downloadlib.dispatch.AppForegroundTracker;
import com.ss.android.downloadlib.dispatch.FocusCallback;
import com.ss.android.downloadlib.event.EventLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class DownloadEventManager {
    public static volatile DownloadEventManager instance;

    public static String TAG = "";
    /**
     * Keyed by model id. Case 7 removes the entry whether the check succeeded or not, so each task
     * runs at most once.
     */
    public ConcurrentHashMap<Long, Runnable> pendingTasks = null;

    public DownloadEventManager() {
        pendingTasks = new ConcurrentHashMap<>();
    }

    public static DownloadEventManager getInstance() {
        if (instance == null) {
            synchronized (DownloadEventManager.class) {
                if (instance == null) {
                    instance = new DownloadEventManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every outcome is logged under the given type. Only a success also sends a report through the
     * event reporter, with all fields null and the int argument 3.
     */
    private void recordEvent(long id, boolean success, int type) {
        EventLogger.getInstance().onQuickAppEvent(id, success, type);
        if (success) {
            DownloadAdManager.getEventReporter().report(null, null, null, null, null, 3);
        }
    }

    public static boolean isStatusIdle(DownloadInfo downloadInfo) {
        // A missing DownloadInfo counts as idle, as do statuses 0 and -4.
        return downloadInfo == null || downloadInfo.getStatus() == 0 || downloadInfo.getStatus() == -4;
    }

    public long getTimeout() {
        // The delay passed to scheduleCallbackAfter. It falls back to 1200 when the key is absent.
        return DownloadAdManager.getSettings().optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 1200);
    }

    public void handleStatusChange(final AdDownloadController2 controller, boolean success, int type, DownloadModel downloadModel) {
        // downloadModel must not be null: the instanceof test lets null through, but getId below
        // would throw.
        if (downloadModel instanceof AdDownloadModel) {
            ((AdDownloadModel) downloadModel).setFunnelType(3);
        }
        final long id = downloadModel.getId();
        // Type 4 logs event type 2 and on failure retries performDownloadAction(false). Type 5
        // logs type 1 and on failure calls performButtonClick(false). Type 7 logs type 1 and
        // handles the pending task. Any other type only sets the funnel type.
        switch (type) {
            case 4:
                if (!success) {
                    recordEvent(id, false, 2);
                    controller.performDownloadAction(false);
                    break;
                } else {
                    recordEvent(id, true, 2);
                    break;
                }
            case 5:
                if (!success) {
                    recordEvent(id, false, 1);
                    controller.performButtonClick(false);
                    break;
                } else {
                    recordEvent(id, true, 1);
                    break;
                }
            case 7:
                // Removed before success is checked, so a successful check also drops the task
                // without running it.
                Runnable pendingTask = this.pendingTasks.remove(Long.valueOf(id));
                if (!success) {
                    if (pendingTask != null) {
                        // Posted to the record manager's handler instead of running on the
                        // callback's thread.
                        DownloadRecordManager.getInstance().getHandler().post(pendingTask);
                    }
                    recordEvent(id, false, 1);
                    break;
                } else {
                    // Only a successful type-7 check adds a click event before the quick-app
                    // event.
                    EventLogger.getInstance().onClickEvent(id, 1);
                    recordEvent(id, true, 1);
                    break;
                }
        }
    }

    public void checkAndSchedule(final AdDownloadController2 controller, final int type, final DownloadModel model) {
        // Returns at once. handleStatusChange runs later, when the tracker invokes onResult after
        // getTimeout.
        AppForegroundTracker.getInstance().scheduleCallbackAfter(new FocusCallback() {

            @Override
            public void onResult(boolean success) {
                handleStatusChange(controller, success, type, model);
            }
        }, getTimeout());
    }
}
