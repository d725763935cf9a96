// Stand-in for the ad download library's global holder com.ss.android.downloadlib.addownload.DownloadAdManager
// (not in the project): the application context and the settings JSON. The ad network's own
// configuration behind it can't be had; its settings are the downloader's global settings.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.monitor.ExceptionMonitor;
import com.ss.android.socialbase.downloader.downloader.DownloadComponentManager;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

public class DownloadAdManager {
    private static Context context;
    private static ExceptionMonitor reporter =
            (throwable, extra) -> Logger.e("DownloadAd", extra + " " + android.util.Log.getStackTraceString(throwable));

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

    /** Where caught exceptions are reported (the log unless a host sets its own). */
    public static ExceptionMonitor getReporter() {
        return reporter;
    }

    public static void setReporter(ExceptionMonitor monitor) {
        if (monitor != null) {
            reporter = monitor;
        }
    }

    /** Where the ad events go (the ad network's reporting can't be had: the log unless a host sets its own). */
    public interface EventDispatcher {
        void send(com.ss.android.download.api.model.DownloadEvent event);

        void sendV3(com.ss.android.download.api.model.DownloadEvent event);
    }

    private static EventDispatcher eventDispatcher = new EventDispatcher() {
        @Override public void send(com.ss.android.download.api.model.DownloadEvent event) {
            Logger.d("DownloadAdEvent", event.getTag() + " " + event.label);
        }

        @Override public void sendV3(com.ss.android.download.api.model.DownloadEvent event) {
            Logger.d("DownloadAdEventV3", event.getTag() + " " + event.label);
        }
    };

    public static EventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public static void setEventDispatcher(EventDispatcher dispatcher) {
        eventDispatcher = dispatcher;
    }

    private static final DownloadAdManager INSTANCE = new DownloadAdManager();

    public static DownloadAdManager getInstance() {
        return INSTANCE;
    }

    public void handleException(Throwable throwable, String extraMessage) {
        reporter.monitorException(throwable, extraMessage);
    }

    /** Host hooks for events, permissions and install checks (logged, granted by the system, none). */
    public interface MonitorListener {
        void monitorEvent(String event, int level, JSONObject params);
    }

    public interface PermissionChecker {
        boolean hasPermission(Context context, String permission);
    }

    private static MonitorListener monitorListener =
            (event, level, params) -> Logger.d("DownloadAdMonitor", event + " " + level + " " + params);
    private static final PermissionChecker permissionChecker = (ctx, permission) -> ctx != null && permission != null
            && !permission.isEmpty() && ctx.checkCallingOrSelfPermission(permission) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    private static com.ss.android.download.api.config.InstallCheckConfig installCheckConfig;

    public static MonitorListener getMonitorListener() {
        return monitorListener;
    }

    public static void setMonitorListener(MonitorListener listener) {
        if (listener != null) {
            monitorListener = listener;
        }
    }

    public static PermissionChecker getPermissionChecker() {
        return permissionChecker;
    }

    public static PermissionChecker getPermissionHelper() {
        return permissionChecker;
    }

    public static com.ss.android.download.api.config.InstallCheckConfig getInstallCheckConfig() {
        return installCheckConfig;
    }

    public static void setInstallCheckConfig(com.ss.android.download.api.config.InstallCheckConfig config) {
        installCheckConfig = config;
    }

    /** A host's disk-space cleaner; none is set here. */
    public interface CleanSpaceListener {
        void clearCache();

        boolean requestCleanSpace(int downloadId, String url, boolean force, long needBytes);
    }

    private static CleanSpaceListener cleanSpaceListener;

    public static CleanSpaceListener getCleanSpaceListener() {
        return cleanSpaceListener;
    }

    public static void setCleanSpaceListener(CleanSpaceListener listener) {
        cleanSpaceListener = listener;
    }
}
