/*
 * Builds a notification with a collapsed custom view and an expanded view that adds a picture,
 * reusing the large-icon lookup from SimpleNotification. Both views get the same title,
 * description and icon from the app info, and only the expanded view gets the picture. On Android
 * O and later the builder is tied to the "nox" channel, which NotificationHelper.showNotification
 * creates before it calls build.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.nox.R;

import lib.core.notify.AppContext;
import app.packageinfo.InstalledAppInfo;
import apk.channel.reader.DeviceInfoCollector;

@SuppressLint("LongLogTag")
public class BigPictureNotification extends SimpleNotification {

    /**
     * Shown only in the expanded layout; NotificationHelper creates this class only when a picture
     * exists, but a direct caller may pass null, and then the picture view keeps its layout
     * default.
     */
    public final Bitmap bigPicture;

    public BigPictureNotification(long id, Bitmap largeIcon, Bitmap bitmap) {
        super(id, largeIcon);
        bigPicture = bitmap;
    }

    @Override
    public Notification build(Context context, InstalledAppInfo app) {
        // Two separate RemoteViews are needed because the collapsed and expanded layouts differ;
        // the collapsed one also serves as the heads-up view.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_normal);
        RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout.notification_big);
        contentView.setTextViewText(R.id.notification_title, app.label);
        contentView.setTextViewText(R.id.notification_text, app.desc);
        bigContentView.setTextViewText(R.id.notification_title, app.label);
        bigContentView.setTextViewText(R.id.notification_text, app.desc);

        // The constructor bitmap takes precedence over loading from app.packageName; on null the icon
        // view keeps its layout default.
        Bitmap largeIcon = getLargeIcon(context, app.packageName);
        if (largeIcon != null) {
            contentView.setImageViewBitmap(R.id.notification_icon, largeIcon);
            bigContentView.setImageViewBitmap(R.id.notification_icon, largeIcon);
        }

        if (bigPicture != null) {
            bigContentView.setImageViewBitmap(R.id.notification_picture, bigPicture);
        }

        // A value of 0 means settings configure no small icon, and 0 is not a usable resource id,
        // so the default icon is used instead.
        int smallIcon = AppContext.getInstance().getSettings().getSmallIconRes();
        if (smallIcon == 0) {
            smallIcon = DeviceInfoCollector.getDefaultIcon();
        }

        Notification notification;
        // The channel-id constructor only exists from O; older versions use the builder without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = new NotificationCompat.Builder(context, "nox")
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(contentView)
                    .setContent(contentView)
                    .setSmallIcon(smallIcon)
                    .setCustomBigContentView(bigContentView)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setCustomHeadsUpContentView(contentView)
                    .setContent(contentView)
                    .setSmallIcon(smallIcon)
                    .setCustomBigContentView(bigContentView)
                    .build();
        }

        // Sets the expanded view directly on the built object as well as through the builder; the
        // field exists from Jelly Bean, so the guard keeps older versions from touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = bigContentView;
        }

        return notification;
    }
}
