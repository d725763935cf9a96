// Stand-in for the app downloader's download notification (not in the project): one task's
// notification with its title, progress and app icon, posted through the system NotificationManager.
package com.ss.android.socialbase.appdownloader.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.notification.AbsNotificationItem;

public class DownloadNotificationItem extends AbsNotificationItem {
    private static final String CHANNEL_ID = "download";
    private final Context context;
    private final String title;
    private final String name;
    private long curBytes;
    private long totalBytes;

    public DownloadNotificationItem(Context context, int id, String title, String savePath, String name, String extra) {
        super(id);
        this.context = context;
        this.title = title;
        this.name = name;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @Override
    public void updateNotification(BaseException e, boolean indeterminate) {
        if (context == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        boolean done = DownloadStatus.isDownloadOver(getStatus());
        builder.setSmallIcon(done ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContentTitle(title != null ? title : name)
                .setOnlyAlertOnce(true)
                .setOngoing(!done);
        if (!done) {
            int percent = totalBytes > 0 ? (int) (curBytes * 100 / totalBytes) : 0;
            builder.setProgress(100, percent, indeterminate || totalBytes <= 0);
        }
        Bitmap icon = NotificationIconCache.getInstance().getIcon(getId());
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        nm.notify(getId(), builder.build());
    }
}
