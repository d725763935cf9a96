package lib.core;

import android.content.Context;

import app.packageinfo.InstalledAppInfo;

/** Shows a prompt (a toast) about an app. */
public interface ActivityWrapper {
    void show(Context context, InstalledAppInfo app);
}
