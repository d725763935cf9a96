/*
 * Keeps two process-wide volatile slots that AppContext reads: the current Environment, which
 * setAppInfo replaces whole, and the host's CoreCallback. The event listener and service bridge
 * are fetched from the callback on each request, and both are null while no callback is set.
 * Environment answers each query from the AppInfo it wraps, or from Build, Settings and
 * SharedPreferences for device and launch facts.
 */
package apk.channel.reader.core;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.AppInfo;

/**
 * Holds what AppContext answers from: the app info it was set up with (as an Environment), and the
 * callback, event listener and service bridge the host may set.
 */
public final class CoreContext {

    /**
     * Starts with no app info, so isInitialized answers false; the getters that read appInfo must
     * not be called before setAppInfo.
     */
    public static volatile Environment environment = new Environment(null);
    public static volatile CoreCallback callback;

    public static void setAppInfo(AppInfo appInfo) {
        // Replacing the whole Environment also resets its startTime and its cached firstLaunch
        // answer.
        environment = new Environment(appInfo);
    }

    public static Environment getEnvironment() {
        return environment;
    }

    public static void setCallback(CoreCallback coreCallback) {
        callback = coreCallback;
    }

    public static EventListener getEventListener() {
        // Looked up through the callback on every call, so a callback set later takes effect on
        // the next call.
        return callback != null ? callback.getEventListener() : null;
    }

    public static ServiceBridge getBridge() {
        return callback != null ? callback.getBridge() : null;
    }

    public interface CoreCallback {
        EventListener getEventListener();

        ServiceBridge getBridge();
    }

    public interface EventListener {
        void onEvent(String name, int type, Bundle bundle);
    }

    public interface ServiceBridge {
        void report(AppContext.AdEventRecorder recorder, String... args);

        void reportWithCallback(AppContext.StringCallback callback, String... args);

        String getString(String key, String defValue);

        String getAssetString(String file, String key, String defValue);
    }

    /**
     * The app's environment as AppContext names it, read from the app info.
     */
    public static final class Environment {
        public final AppInfo appInfo;
        /**
         * Fixed when the Environment is built, so it marks when setAppInfo last ran (or class
         * initialisation for the first one), not necessarily process start.
         */
        public final long startTime = System.currentTimeMillis();
        public Boolean firstLaunch;

        public Environment(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        public Application getApplication() {
            return appInfo.getApplication();
        }

        public Context getContext() {
            return appInfo.getContext();
        }

        public String getAppName() {
            return appInfo.getAppName();
        }

        public String getAppKey() {
            // The app key comes from the info's product name, not from its app name.
            return appInfo.getProductName();
        }

        public String getAppId() {
            return appInfo.getAppId();
        }

        public String getChannelId() {
            return appInfo.getChannelId();
        }

        public List<String> getChannelList() {
            return appInfo.getChannelIds();
        }

        public String getVersionName() {
            return appInfo.getVersionName();
        }

        public int getVersionCode() {
            return appInfo.getVersionCode();
        }

        public String getBuildVersion() {
            return appInfo.getBuildTag();
        }

        public int getSdkLevel() {
            return Build.VERSION.SDK_INT;
        }

        public boolean isReleaseBuild() {
            // Release means the info does not report a debug build; isDebugMode reads the separate
            // debuggable flag instead.
            return !appInfo.isDebugBuild();
        }

        public boolean isDebugBuild() {
            return appInfo.isDebugBuild();
        }

        public boolean isDebugMode() {
            return appInfo.isDebuggable();
        }

        public String getDeviceId() {
            return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        public long getInstallTime() {
            return appInfo.getInstallTime();
        }

        public long getUpdateTime() {
            return appInfo.getLastUpdateTime();
        }

        public String getSignature() {
            return appInfo.getSignature();
        }

        public boolean isEmulator() {
            // Counts as an emulator only when the fingerprint starts with generic or the model
            // name contains Emulator; any other device answers false.
            return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator");
        }

        public boolean isTrial() {
            // Trial is the inverse of the info's version-allowed flag.
            return !appInfo.isVersionAllowed();
        }

        public long getStartTime() {
            return startTime;
        }

        public long getTimestamp() {
            return System.currentTimeMillis();
        }

        public boolean isInitialized() {
            return appInfo != null && appInfo.getApplication() != null;
        }

        /** True on the app's first launch: no launch was recorded before this process. */
        public synchronized boolean isFirstLaunch() {
            // Only the first call on each Environment touches preferences. It reads launched
            // (false when never written), answers true if that was unset, then writes true, so
            // later calls and later processes answer false.
            if (firstLaunch == null) {
                SharedPreferences prefs = getContext().getSharedPreferences("app_context", Context.MODE_PRIVATE);
                firstLaunch = !prefs.getBoolean("launched", false);
                prefs.edit().putBoolean("launched", true).apply();
            }
            return firstLaunch;
        }
    }
}
