// Stand-in for the ad download library's global holder com.ss.android.downloadlib.addownload.DownloadAdManager
// (not in the project): the application context and the settings JSON. The ad network's own
// configuration behind it can't be had; its settings are the downloader's global settings. The
// host's body encryption encrypts nothing: its key can't be had, so bodies go as they stand.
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

        /** Asks the system for the permissions from the given page; the answer comes through
         *  onRequestPermissionsResult. */
        default void requestPermissions(android.app.Activity activity, String[] permissions,
                                        com.ss.android.download.api.config.PermissionCallback callback) {
            PENDING_PERMISSION_CALLBACKS.put(activity.hashCode(), callback);
            activity.requestPermissions(permissions, activity.hashCode() & 0xffff);
        }

        default void onRequestPermissionsResult(android.app.Activity activity, int requestCode, String[] permissions, int[] grantResults) {
            com.ss.android.download.api.config.PermissionCallback callback = PENDING_PERMISSION_CALLBACKS.remove(activity.hashCode());
            if (callback == null) {
                return;
            }
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    callback.onDenied(permissions[i]);
                    return;
                }
            }
            callback.onGranted();
        }
    }

    private static final java.util.Map<Integer, com.ss.android.download.api.config.PermissionCallback> PENDING_PERMISSION_CALLBACKS =
            new java.util.concurrent.ConcurrentHashMap<>();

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

    /** The host's wait-for-Wi-Fi reservation; none is set here. */
    public interface ReserveHandler {
        void onCleanStart();

        long getReserveDuration();

        boolean isReserving();

        void cancelReserve();

        boolean reserve(int downloadId, String url, boolean fromClick, long deadline);

        void setAdId(long adId);
    }

    private static ReserveHandler reserveHandler;

    public static ReserveHandler getReserveHandler() {
        return reserveHandler;
    }

    /** Requests the library makes itself (the compliance info): a plain HTTP request, whose body goes
     *  to the callback when it answers 200; nothing is told when it fails. */
    public interface ResponseCallback {
        void onResponse(String response);
    }

    public interface DeepLinkHandler {
        void handleDeepLink(String method, String url, java.util.Map<String, Object> params, ResponseCallback callback);
    }

    private static final DeepLinkHandler deepLinkHandler = (method, url, params, callback) -> {
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            if (method != null && !method.isEmpty()) {
                connection.setRequestMethod(method);
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() == 200) {
                try (java.io.InputStream in = connection.getInputStream()) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    callback.onResponse(out.toString("UTF-8"));
                }
            }
        } catch (Exception e) {
            Logger.e("DownloadAd", "request failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    };

    public static DeepLinkHandler getDeepLinkHandler() {
        return deepLinkHandler;
    }

    /** A POST of the library's own (market jumps): the answer's body, or the failure. */
    public interface NetworkClient {
        void post(String url, byte[] body, String contentType, int flags, com.ss.android.download.api.config.DownloadCallback callback);
    }

    private static final NetworkClient networkClient = (url, body, contentType, flags, callback) -> {
        java.net.HttpURLConnection connection = null;
        try {
            connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (contentType != null && !contentType.isEmpty()) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            try (java.io.OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new java.io.IOException("http status " + code);
            }
            try (java.io.InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                callback.onSuccess(out.toString("UTF-8"));
            }
        } catch (Exception e) {
            callback.onError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    };

    public static NetworkClient getNetworkClient() {
        return networkClient;
    }

    /** The host's body encryption; its key can't be had, so the body goes as it stands. */
    public interface Encryptor {
        byte[] encrypt(byte[] data, int length);
    }

    private static final Encryptor encryptor = (data, length) -> java.util.Arrays.copyOf(data, length);

    public static Encryptor getEncryptor() {
        return encryptor;
    }

    /** The host's switch for opening links through the delegate page; none is set here. */
    public interface DelegateConfig {
        boolean isEnabled();
    }

    private static DelegateConfig delegateConfig;

    public static DelegateConfig getDelegateConfig() {
        return delegateConfig;
    }

    /** The ad network's event report, which can't be had: the log. */
    public interface EventReporter {
        void report(String category, String tag, String label, JSONObject extra, Object info, int type);
    }

    private static final EventReporter eventReporter =
            (category, tag, label, extra, info, type) -> Logger.d("DownloadAdReport", type + " " + tag + " " + label + " " + extra);

    public static EventReporter getEventReporter() {
        return eventReporter;
    }

    /** Shows the library's dialogs as plain system dialogs. */
    public interface DialogFactory {
        android.app.Dialog showDialog(com.ss.android.download.api.model.DownloadDialog dialog);
    }

    private static final DialogFactory dialogFactory = d -> {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(d.context)
                .setTitle(d.title)
                .setMessage(d.message)
                .setCancelable(d.cancelable)
                .setIcon(d.icon)
                .setPositiveButton(d.positiveButtonText, (di, w) -> {
                    if (d.listener != null) d.listener.onPositiveClick(di);
                })
                .setNegativeButton(d.negativeButtonText, (di, w) -> {
                    if (d.listener != null) d.listener.onNegativeClick(di);
                })
                .setOnCancelListener(di -> {
                    if (d.listener != null) d.listener.onCancel(di);
                })
                .create();
        dialog.show();
        return dialog;
    };

    public static DialogFactory getDialogFactory() {
        return dialogFactory;
    }

    /** Where a click that does not download goes (the ad's page): the host's listener; by default
     *  the log, as no ad page can be had. */
    public interface DownloadActionListener {
        void onItemClick(Context context, com.ss.android.download.api.download.DownloadModel model,
                         com.ss.android.download.api.download.DownloadController controller,
                         com.ss.android.download.api.download.DownloadEventConfig eventConfig);
    }

    private static DownloadActionListener downloadActionListener =
            (ctx, model, controller, eventConfig) -> Logger.d("DownloadAd", "item click " + (model == null ? null : model.getId()));

    public static DownloadActionListener getDownloadActionListener() {
        return downloadActionListener;
    }

    /** The delegate page is up: the library works from its application's context from then on. */
    public static void attachActivity(android.app.Activity activity) {
        initContext(activity);
    }

    /** The host's download config (its own cache clean-up); none is set here. */
    private static com.ss.android.download.api.config.DownloadConfig downloadConfig;

    public static com.ss.android.download.api.config.DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    /** Shows the library's short notes as toasts (none for an empty message). */
    public interface UiHandler {
        void showToast(int type, Context context, com.ss.android.download.api.download.DownloadModel model,
                       String message, android.graphics.drawable.Drawable icon, int duration);
    }

    private static final UiHandler uiHandler = (type, ctx, model, message, icon, duration) -> {
        if (ctx != null && message != null && !message.isEmpty()) {
            android.widget.Toast.makeText(ctx, message, duration == 0 ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG).show();
        }
    };

    public static UiHandler getUiHandler() {
        return uiHandler;
    }

    /** The host's hook that renames a finished download's file; the host sets none here. */
    public static com.ss.android.download.api.config.FileRenameHandler getFileRenameHandler() {
        return null;
    }

    /** The host's switch for the downloader's own notifications and pages; none is set here. */
    public interface UiDepend {
        boolean isEnabled(boolean uiIsEnable);
    }

    public static UiDepend getUiDepend() {
        return null;
    }

    /** The ad network's config for the library's after-download jobs; none can be had. */
    public interface AdConfig {
        boolean isDisabled();
    }

    public static AdConfig getAdConfig() {
        return null;
    }

    /** Hears a download's install outcome (installed, or left uninstalled) as a status code. */
    public interface DownloadStatusHandler {
        void handleStatus(com.ss.android.socialbase.downloader.model.DownloadInfo info,
                          com.ss.android.socialbase.downloader.exception.BaseException exception, int status);
    }

    private static final DownloadStatusHandler downloadStatusHandler =
            (info, exception, status) -> Logger.d("DownloadAd", "status " + status + " " + (exception == null ? "" : exception.getErrorMessage()));

    public static DownloadStatusHandler getDownloadStatusHandler() {
        return downloadStatusHandler;
    }
}
