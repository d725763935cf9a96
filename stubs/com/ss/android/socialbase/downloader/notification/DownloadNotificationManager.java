// Stand-in for the downloader's notification manager (not in the project): the tasks' items by
// id, shown and cancelled through the system NotificationManager.
package com.ss.android.socialbase.downloader.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();
    private final Map<Integer, AbsNotificationItem> items = new ConcurrentHashMap<>();

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    public void addNotificationItem(AbsNotificationItem item) {
        if (item != null) {
            items.put(item.getId(), item);
        }
    }

    public AbsNotificationItem getNotificationItem(int id) {
        return items.get(id);
    }

    /** Removes the notification from the bar; the item stays for a later update. */
    public void hideNotification(int id) {
        NotificationManager nm = notificationManager();
        if (nm != null) {
            nm.cancel(id);
        }
    }

    public void cancelNotification(int id) {
        hideNotification(id);
        items.remove(id);
    }

    private static NotificationManager notificationManager() {
        Context context = DownloadComponentManager.getAppContext();
        return context == null ? null : (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
