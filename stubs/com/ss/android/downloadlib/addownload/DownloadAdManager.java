// Stand-in for the ad download library's global holder com.ss.android.downloadlib.addownload.DownloadAdManager
// (not in the project): the application context and the settings JSON. The ad network's own
// configuration behind it can't be had; its settings are the downloader's global settings.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

public class DownloadAdManager {
    private static Context context;

    public static void initContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext();
            DownloadComponentManager.setAppContext(context);
        }
    }

    public static Context getContext() {
        if (context == null) {
            context = DownloadComponentManager.getAppContext();
        }
        return context;
    }

    public static JSONObject getSettings() {
        return DownloadSetting.getGlobalSettings();
    }

    public static JSONObject getDownloadSettings() {
        return DownloadSetting.getGlobalSettings();
    }
}
