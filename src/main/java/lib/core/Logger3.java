package lib.core;

import android.app.Notification;
import android.content.Context;

import app.packageinfo.InstalledAppInfo;

/** A notification layout for an app: builds the notification that the helper posts. */
public interface Logger3 {
    long getId();

    Notification build(Context context, InstalledAppInfo app);
}
