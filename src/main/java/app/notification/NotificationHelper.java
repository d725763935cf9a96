/*
 * Posts a custom notification for a request, after the settings allow it. On O and later it first
 * makes sure the "nox" channel exists. It then takes a builder from settings or makes one from the
 * request's bitmaps, logs an event with that builder's id, builds the notification, attaches the
 * request's intents and posts it under the next id from a rotating queue. The static idQueue is
 * shared by nextId and cancelAll, so cancelAll reaches every id a post can use.
 */
package app.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import java.util.LinkedList;

import app.installer.ApkUrlBuilder;
import app.stats.events.EventLogger;
import lib.core.notify.AdEventRecorder;
import lib.core.notify.AppContext;
import app.packageinfo.InstalledAppInfo;

import lib.core.Logger3;
import lib.core.NotifyListener;

public class NotificationHelper {

    /**
     * With a single id, each new notification takes the slot of the previous one; with ids {1110,
     * 1111} posts would alternate 1110, 1111, 1110, and so on.
     */
    public static final int[] NOTIFICATION_IDS = {1110};
    /**
     * Holds every id from NOTIFICATION_IDS in rotation order; nextId puts back each id it removes,
     * so the size never changes after the static block.
     */
    public static final LinkedList<Integer> idQueue = new LinkedList<>();

    static {
        for (int id : NOTIFICATION_IDS) {
            idQueue.addLast(id);
        }
    }

    // Takes the next id and moves it to the end of the queue
    public static int nextId() {
        // The queue can only be empty if NOTIFICATION_IDS is empty.
        if (idQueue.isEmpty()) {
            throw new IllegalStateException("impossible");
        }
        int id = idQueue.poll();
        idQueue.addLast(id);
        return id;
    }

    public static Logger3 createNotification(Context context, Bitmap largeIcon, Bitmap bigPicture, long id) {
        if (bigPicture == null) {
            return new SimpleNotification(id, largeIcon);
        } else {
            return new BigPictureNotification(id, largeIcon, bigPicture);
        }
    }

    /**
     * Cancels each id in the rotation, which covers every id showNotification can have posted.
     */
    public static void cancelAll(Context context, InstalledAppInfo app) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int notificationId : idQueue) {
            nm.cancel(notificationId);
        }
    }

    public static boolean showNotification(Context context, AdEventRecorder.Request request) {
        AppContext ctx = AppContext.getInstance();
        // When settings refuse, nothing is built, logged or posted, and the caller gets false.
        if (!ctx.getSettings().canNotify(context, request)) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                // The channel is created only once, and its id must match the "nox" id the
                // builders pass.
                if (nm.getNotificationChannel("nox") == null) {
                    nm.createNotificationChannel(new NotificationChannel("nox", "nox", NotificationManager.IMPORTANCE_HIGH));
                }
            }
        }

        // A builder supplied by settings takes precedence over one chosen from the request's
        // bitmaps.
        Logger3 logger = ctx.getSettings().findLogger(request);
        if (logger == null) {
            logger = createNotification(context, request.largeIcon, request.bigPicture, request.id);
        }
        // Logged before build, so the event is recorded even if building later fails.
        EventLogger.dispatch(67305333, ApkUrlBuilder.buildUrl(logger.getId(), request.adUrl, "notify"),true);
        Notification notification = logger.build(context, request.appInfo);
        // The intents are set on the built object, so they replace anything the builder set.
        notification.contentIntent = request.contentIntent;
        notification.deleteIntent = request.deleteIntent;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int nid = nextId();
        // Clears whatever currently holds this id before posting, so the new notification is
        // posted fresh rather than as an update.
        nm.cancel(nid);
        nm.notify(nid, notification);

        // The listener is called only after the notification has been posted.
        NotifyListener listener = ctx.getSettings().getListener();
        if (listener != null) {
            listener.onNotified();
        }
        return true;
    }
}
