/*
 * Posts one progress notification per download id on a low-importance channel and takes it down
 * later. show records each id it posts, dismiss cancels only a recorded id, and clear cancels
 * every recorded id. All three lock the instance, so the set and the posts stay in step across
 * threads.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/** Shows a notification per download and takes them down again. */
public class TaskNotifier {

    // this stand-in's own channel name, not the app's: no caller names one
    public static final String CHANNEL_ID = "downloads";

    private final Context context;
    private final NotificationManager manager;
    /**
     * Ids this instance has posted; dismiss and clear cancel only these.
     */
    private final Set<Long> shown = new HashSet<>();

    public TaskNotifier(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** Shows the download's title and progress (0 to 100; below 0 when unknown). */
    public synchronized void show(long id, String title, int progress) {
        if (manager == null) {
            return;
        }
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        // At 100 or more the notice can be swiped away; below 0 the bar is indeterminate, so -1
        // gives value 0 and stays ongoing.
        builder.setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(title == null ? "" : title)
                .setOngoing(progress < 100)
                .setProgress(100, Math.max(progress, 0), progress < 0);
        manager.notify((int) id, builder.build());
        shown.add(id);
    }

    public synchronized void dismiss(long id) {
        if (manager != null && shown.remove(id)) {
            manager.cancel((int) id);
        }
    }

    public synchronized void clear() {
        if (manager != null) {
            for (Long id : shown) {
                manager.cancel(id.intValue());
            }
        }
        shown.clear();
    }
}
