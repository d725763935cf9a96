package lib.core.notify;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import app.packageinfo.InstalledAppInfo;

/** What the notification helper posts. */
public final class AdEventRecorder {

    /** One notification to post: its app, pictures, id, the address its event names and its intents. */
    public static final class Request {
        public InstalledAppInfo appInfo;
        public Bitmap largeIcon;
        public Bitmap bigPicture;
        public long id;
        public String adUrl;
        public PendingIntent contentIntent;
        public PendingIntent deleteIntent;
    }
}
