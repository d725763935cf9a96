package lib.core.notify;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.app.NotificationManagerCompat;

import app.packageinfo.InstalledAppInfo;
import lib.core.Logger3;
import lib.module.base.ModuleBase;
import lib.core.NotifyListener;

/**
 * The app-install helper's shared state: the package infos it has collected (by package), its
 * device helper, the settings its notifications and toasts follow and the host module's part in
 * its install prompts.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private final Map<String, InstalledAppInfo> infos = new ConcurrentHashMap<>();
    private final Helper helper = new Helper();
    private final Settings settings = new Settings();
    private final ModuleBase module = new ModuleBase();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Helper getHelper() {
        return helper;
    }

    public ModuleBase getModule() {
        return module;
    }

    public Settings getSettings() {
        return settings;
    }

    /** Keeps the latest info collected for its package. */
    public void save(Context context, InstalledAppInfo info) {
        infos.put(info.packageName, info);
    }

    /** Device checks the install helper needs. */
    public static final class Helper {
        /** Whether the device can show web pages (it has the WebView feature). */
        public boolean check(Context context) {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW);
        }
    }

    /**
     * The notification and toast settings. No host sets its own: the built-in layouts and the
     * default icon are used, nothing listens, notifications go out where the user allows them and
     * no toast is held back.
     */
    public static final class Settings {
        /** The small icon's resource; 0 for the default. */
        public int getSmallIconRes() {
            return 0;
        }

        public boolean canNotify(Context context, AdEventRecorder.Request request) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }

        /** A layout of the host's for the request; none, so the built-in ones are used. */
        public Logger3 findLogger(AdEventRecorder.Request request) {
            return null;
        }

        public NotifyListener getListener() {
            return null;
        }

        /** Whether the installed-app toast is held back. */
        public boolean canShowInstalled(Context context, InstalledAppInfo app) {
            return false;
        }

        /** Whether the update toast is held back. */
        public boolean canShowUpdate(Context context, InstalledAppInfo app) {
            return false;
        }

        /** Whether the hint toast is held back. */
        public boolean canShowHint(Context context) {
            return false;
        }

        /** Whether the detail toast is held back. */
        public boolean canShowDetail(Context context, InstalledAppInfo app) {
            return false;
        }
    }
}
