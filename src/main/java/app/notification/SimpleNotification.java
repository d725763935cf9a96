/*
 * Builds a notification with one collapsed custom view that shows the app's label, description and
 * icon, posted under the "nox" channel on O and later. Its getLargeIcon lookup prefers the bitmap
 * given to the constructor and otherwise loads the app's own icon; BigPictureNotification extends
 * this class and reuses that lookup. NotificationHelper uses getId for event logging and calls
 * build to get the notification it posts.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.nox.R;

import lib.core.Logger3;
import lib.core.notify.AppContext;
import app.util.AppInfoUtil;
import app.packageinfo.InstalledAppInfo;
import apk.channel.reader.DeviceInfoCollector;

@SuppressLint("LongLogTag")
public class SimpleNotification implements Logger3 {

    /**
     * The -2 initializer is always overwritten by the constructor.
     */
    public long id = -2L;
    public final Bitmap largeIcon;

    @Override
    public long getId() {
        return id;
    }

    public SimpleNotification(long id, Bitmap largeIcon) {
        this.id = id;
        this.largeIcon = largeIcon;
    }

    @Override
    public Notification build(Context context, InstalledAppInfo app) {
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_normal);
        contentView.setTextViewText(R.id.notification_title, app.label);
        contentView.setTextViewText(R.id.notification_text, app.desc);

        // The local shadows the field; getLargeIcon returns the field when it is set and otherwise
        // loads the icon by package name.
        Bitmap largeIcon = getLargeIcon(context, app.packageName);
        if (largeIcon != null) {
            contentView.setImageViewBitmap(R.id.notification_icon, largeIcon);
        }

        // Falls back to the default icon when no small icon is configured
        int smallIconRes = AppContext.getInstance().getSettings().getSmallIconRes();
        if (smallIconRes == 0) {
            smallIconRes = DeviceInfoCollector.getDefaultIcon();
        }

        Notification notification;
        // The "nox" channel must already exist; NotificationHelper.showNotification creates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, "nox")
                    .setAutoCancel(true)
                    .setContent(contentView)
                    .setSmallIcon(smallIconRes)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContent(contentView)
                    .setSmallIcon(smallIconRes)
                    .build();
        }
        return notification;
    }

    /**
     * Both build methods pass app.packageName here, so the parameter is a package name in
     * practice. Only a BitmapDrawable icon can be turned into a Bitmap; any other drawable type,
     * or no icon, gives null.
     */
    public Bitmap getLargeIcon(Context context, String iconUrl) {
        if (largeIcon != null) {
            return largeIcon;
        }
        Drawable drawable = AppInfoUtil.getAppIcon(context, iconUrl);
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return null;
        }
    }
}
