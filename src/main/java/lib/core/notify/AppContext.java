package lib.core.notify;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.packageinfo.InstalledAppInfo;

/**
 * The app-install helper's shared state: the package infos it has collected (by package) and its
 * device helper.
 */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private final Map<String, InstalledAppInfo> infos = new ConcurrentHashMap<>();
    private final Helper helper = new Helper();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public Helper getHelper() {
        return helper;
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
}
