// Stand-in for the downloader's notification item (not in the project): one task's notification,
// its status and whether the user chose to install from it.
package com.ss.android.socialbase.downloader.notification;

import com.ss.android.socialbase.downloader.exception.BaseException;

public abstract class AbsNotificationItem {
    private final int id;
    private int status;
    private boolean clickedInstall;

    protected AbsNotificationItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public boolean isClickedInstall() {
        return clickedInstall;
    }

    public void recordClickInstall() {
        clickedInstall = true;
    }

    public void refreshStatus(int status, BaseException e, boolean indeterminate, boolean notifyNow) {
        this.status = status;
        if (notifyNow) {
            updateNotification(e, indeterminate);
        }
    }

    public abstract void updateNotification(BaseException e, boolean indeterminate);
}
