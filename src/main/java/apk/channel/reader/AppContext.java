/*
 * Static facade that answers app-wide questions by passing them to the environment and app info
 * held in CoreContext, or to the service bridge and event listener registered there. One of the
 * two init methods must run first. Both install the DefaultAppInfo singleton as CoreContext's app
 * info; one then only loads package info from a context, and the other passes the full launch
 * settings. Bridge and listener calls do nothing, or return the caller's default, when nothing is
 * registered. getAssetString instead reads a properties file from the assets. The root,
 * main-thread, permission and process-name checks read the platform directly instead of going
 * through CoreContext.
 */
package apk.channel.reader;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.tencent.tinker.lib.tinker.Tinker;

import apk.channel.reader.config.RuntimeFlags;
import apk.channel.reader.core.CoreContext;
import app.safety.core.LegacyBase;
import apk.channel.reader.zip.ApkChannelReader;
import apk.channel.reader.zip.DefaultAppInfo;
import hera.util.IoUtils;
import app.module.data.mine.account.AccountHolder;
import app.cache.CloudCore;
import org.corelab.privacyshield.PrivacyShield;
import com.weldeza.bridge.mine.bean.AccountInfo;

public class AppContext {

    public static boolean isTestMode() {
        return RuntimeFlags.isTestMode();
    }

    /**
     * Lighter setup that registers the singleton and only loads package info from the given
     * context, leaving the flags, channel and keys that init takes unset here.
     */
    public static void initWithContext(Context context) {
        CoreContext.setAppInfo(DefaultAppInfo.getInstance());
        DefaultAppInfo.getInstance().loadPackageInfo(context);
    }

    /**
     * The app info must be registered with CoreContext before the getters below can read it, so
     * the order of these two calls is kept.
     */
    public static void init(Application application, int flags, String channel, boolean debug, String key, int appId, int sdkVersion) {
        CoreContext.setAppInfo(DefaultAppInfo.getInstance());
        DefaultAppInfo.getInstance().init(application, flags, channel, debug, key, appId, sdkVersion);
    }

    public static void setCallback(CoreContext.CoreCallback callback) {
        CoreContext.setCallback(callback);
    }

    /**
     * Events dispatched before a listener is set are dropped, not queued.
     */
    public static void dispatchEvent(String str, int i, Bundle bundle) {
        CoreContext.EventListener listener = CoreContext.getEventListener();
        if (listener == null) {
            return;
        }
        listener.onEvent(str, i, bundle);
    }

    /**
     * No-op without a bridge; the recorder is handed to the bridge untouched.
     */
    public static void report(AdEventRecorder recorder, String... strArr) {
        CoreContext.ServiceBridge bridge = CoreContext.getBridge();
        if (bridge == null) {
            return;
        }
        bridge.report(recorder, strArr);
    }

    /**
     * With no bridge the method returns without invoking the callback, so callers must not wait on
     * it.
     */
    public static void reportWithCallback(StringCallback callback, String... strArr) {
        CoreContext.ServiceBridge bridge = CoreContext.getBridge();
        if (bridge == null) {
            return;
        }
        bridge.reportWithCallback(callback, strArr);
    }

    /**
     * Returns the caller's default str2 when no bridge is set; otherwise the bridge decides the
     * value.
     */
    public static String getString(String str, String str2) {
        CoreContext.ServiceBridge bridge = CoreContext.getBridge();
        if (bridge == null) {
            return str2;
        }
        return bridge.getString(str, str2);
    }

    public static String getAssetString(String str, String str2, String str3) {
        CoreContext.ServiceBridge bridge = CoreContext.getBridge();
        if (bridge == null) {
            // Without a bridge, read the value from a properties file in the assets
            InputStream stream = null;
            // Here str is the asset path, str2 the key and str3 the default, so a missing file, a
            // read error or a missing key (for example a key absent from an existing file) all
            // yield str3.
            try {
                stream = getContext().getAssets().open(str);
                Properties properties = new Properties();
                properties.load(stream);
                return properties.getProperty(str2, str3);
            } catch (IOException e) {
                return str3;
            } finally {
                // Closing in finally releases the stream on both the return and the IOException
                // path.
                IoUtils.closeQuietly(stream);
            }
        }
        return bridge.getAssetString(str, str2, str3);
    }

    // Whether Tinker (the hot-patch library) is installed and on for this app.
    public static boolean isTinkerEnabled() {
        // The && short-circuits, so Tinker.with is reached only once Tinker reports it is
        // installed.
        return Tinker.isTinkerInstalled() && Tinker.with(getContext()).isTinkerEnabled();
    }

    /**
     * These getters hold no cache of their own, so each call reads the environment's current
     * value.
     */
    public static Application getApplication() {
        return CoreContext.getEnvironment().getApplication();
    }

    public static Context getContext() {
        return CoreContext.getEnvironment().getContext();
    }

    public static String getAppName() {
        return CoreContext.getEnvironment().getAppName();
    }

    public static String getAppKey() {
        return CoreContext.getEnvironment().getAppKey();
    }

    public static String getAppId() {
        return CoreContext.getEnvironment().getAppId();
    }

    public static String getChannelId() {
        return CoreContext.getEnvironment().getChannelId();
    }

    /** The official build's channel: the one a package carries no channel of its own reports. */
    public static String getOfficialChannel() {
        // Comes from an ApkChannelReader constant rather than the environment, so it does not
        // follow whatever getChannelId reports.
        return ApkChannelReader.DEFAULT_CHANNEL;
    }

    public static List<String> getChannelList() {
        return CoreContext.getEnvironment().getChannelList();
    }

    public static String getVersionName() {
        return CoreContext.getEnvironment().getVersionName();
    }

    public static int getVersionCode() {
        return CoreContext.getEnvironment().getVersionCode();
    }

    public static String getBuildVersion() {
        return CoreContext.getEnvironment().getBuildVersion();
    }

    public static int getSdkLevel() {
        return CoreContext.getEnvironment().getSdkLevel();
    }

    public static boolean isReleaseBuild() {
        return CoreContext.getEnvironment().isReleaseBuild();
    }

    public static boolean isDebugBuild() {
        return CoreContext.getEnvironment().isDebugBuild();
    }

    public static boolean isDebug() {
        // Reads isDebugMode, a separate environment value from isDebugBuild and isReleaseBuild
        // above.
        return CoreContext.getEnvironment().isDebugMode();
    }

    public static String getDeviceId() {
        return CoreContext.getEnvironment().getDeviceId();
    }

    public static long getInstallTime() {
        return CoreContext.getEnvironment().getInstallTime();
    }

    public static long getUpdateTime() {
        return CoreContext.getEnvironment().getUpdateTime();
    }

    public static String getSignature() {
        return CoreContext.getEnvironment().getSignature();
    }

    public static boolean isEmulator() {
        return CoreContext.getEnvironment().isEmulator();
    }

    public static boolean isTrial() {
        return CoreContext.getEnvironment().isTrial();
    }

    public static boolean isMainThread() {
        // Threads without a Looper get null from myLooper, so they compare unequal and report
        // false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static long getStartTime() {
        return CoreContext.getEnvironment().getStartTime();
    }

    public static long getTimestamp() {
        return CoreContext.getEnvironment().getTimestamp();
    }

    public static Context getAppContext() {
        // Plain alias for getContext.
        return getContext();
    }

    public static boolean isInitialized() {
        return CoreContext.getEnvironment().isInitialized();
    }

    /** Whether this is the app's main process, where the user-tag jobs run (UserTagStore). */
    public static boolean isActive() {
        // A null appInfo, as before init, gives false instead of a NullPointerException.
        return CoreContext.getEnvironment().appInfo != null && CoreContext.getEnvironment().appInfo.isMainProcess();
    }

    /** Reads the launch record off the caller's thread, before anyone asks isFirstLaunch(). */
    public static void preload() {
        // The result is discarded; the call is made for its side effect, and the guard keeps an
        // uninitialized environment from being asked.
        if (isInitialized()) {
            isFirstLaunch();
        }
    }

    /** Whether this process may pin the refresh flag in the shared store (the main process only). */
    public static boolean needsRefresh() {
        // Same answer as isActive and isReady.
        return isActive();
    }

    /** Whether this build's version is one the channel rules apply to (AppInfo.isVersionAllowed). */
    public static boolean isSupported() {
        // A null appInfo gives false.
        return CoreContext.getEnvironment().appInfo != null && CoreContext.getEnvironment().appInfo.isVersionAllowed();
    }

    /** Whether a su binary is present in one of the usual places. */
    public static boolean isRooted() {
        // Only checks that a file named su exists; the first hit, such as /system/xbin/su, returns
        // true without checking the remaining directories.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/", "/vendor/bin/"}) {
            if (new java.io.File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** The permissions the app's manifest asks for. */
    public static List<String> getPermissions() {
        // Always returns a list, empty rather than null when lookup fails or nothing is requested.
        List<String> list = new java.util.ArrayList<>();
        try {
            Context context = getContext();
            String[] permissions = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests no permissions.
            if (permissions != null) {
                java.util.Collections.addAll(list, permissions);
            }
        } catch (Exception e) {
            // no package info: none
        }
        return list;
    }

    public static boolean isReady() {
        return isActive();
    }

    public static boolean isFirstLaunch() {
        return CoreContext.getEnvironment().isFirstLaunch();
    }

    public static String getProcessName() {
        // Static platform call available from API level 28.
        return Application.getProcessName();
    }

    /** The signed-in account's id (the one user id the app keeps); empty while no account is loaded. */
    public static String getUserId() {
        AccountInfo info = AccountHolder.INSTANCE.accountInfo();
        // Both a missing account and a null uid map to the empty string.
        return info == null || info.getUid() == null ? "" : info.getUid();
    }

    /** Whether the user has agreed to the privacy policy (the stored consent). */
    public static boolean isAllowed() {
        return PrivacyShield.INSTANCE.isAllowed();
    }

    /** Whether the app is in front (as the cloud library's tracker last saw it). */
    public static boolean isForeground() {
        return CloudCore.isForeground();
    }

    public static LegacyBase getLegacyBase() {
        // Returns null, so callers get no instance from here.
        return null;
    }

    /**
     * Handed through reportWithCallback to the bridge.
     */
    public interface StringCallback {
        void onResult(String s);
    }

    /**
     * Handed through report to the bridge.
     */
    public interface AdEventRecorder {
        void record(String id, Map<String, String> params);
    }
}
