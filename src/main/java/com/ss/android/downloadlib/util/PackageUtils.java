/*
 * Static helpers for an app download and install flow. They query the PackageManager for installed
 * packages, APK archives, icons and signatures, build and resolve intents, measure storage, and
 * wrap a few JSON and string operations. Version decisions pass from compareVersion through
 * isVersionSatisfied into getPackageState, which reads the global context and install-check config
 * from DownloadAdManager. Many methods catch failures and return a fallback (null, false, -1, -2
 * or a caller-supplied default) instead of throwing. Callers should therefore check for these
 * sentinels rather than expect exceptions.
 */
package com.ss.android.downloadlib.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ss.android.download.api.config.InstallCheckConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.util.JsonMerger;
import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.addownload.state.DownloadEventModel;
import com.ss.android.socialbase.appdownloader.DownloadInstallUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.logger.Logger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class PackageUtils {

    public static Object[] EMPTY_ARRAY = new Object[0];

    public static Object[] slots = new Object[73];
    /**
     * Lowercase hexadecimal digits in ascending order, so index n (0 to 15) gives the character
     * for nibble value n.
     */
    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Scans left to right and returns the first non-null argument. It throws
     * IllegalArgumentException when the array itself is null, when it is empty, or when every
     * element is null, which is why the result can be marked non-null.
     */
    @NonNull
    public static <T> T firstNonNull(T... items) {
        if (items == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        for (T item : items) {
            if (item != null) {
                return item;
            }
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A zero limit returns an empty string even when str is null. Otherwise null, empty or short
     * input comes back unchanged, and a longer string is cut to its first maxLength characters:
     * truncate("abcdef", 3) gives "abc".
     */
    public static String truncate(String str, int maxLength) {
        if (maxLength == 0) return "";
        return TextUtils.isEmpty(str) || str.length() <= maxLength ? str : str.substring(0, maxLength);
    }

    public static String concatStrings(String... strs) {
        return JsonMerger.join(strs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. With density 2.0, 10.3 dp
     * gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dp2px(Context context, float dpValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scaledDensity + 0.5f);
    }

    /**
     * Returns 1, 0 or -1 for greater, equal or less. It returns -2 when either input is empty or
     * any compared part isn't an integer, so callers that test for >= 0 treat those cases as not
     * satisfied.
     */
    public static int compareVersion(String version1, String version2) {
        try {

            if (TextUtils.isEmpty(version2) || TextUtils.isEmpty(version1)) {
                return -2;
            }

            if (version1.equals(version2)) {
                return 0;
            }

            // Each version is split into numeric parts on a decoded separator, and the parts are
            // then compared as integers rather than as text.
            String[] version1Array = version1.split(StringDecoder.decode(new byte[]{40, 98}, new byte[]{}));
            String[] version2Array = version2.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            int minLen = Math.min(version1Array.length, version2Array.length);

            int diff = 0;
            int idx = 0;
            // Stops at the first differing part, leaving idx there and diff holding its signed
            // difference. Parts [1,10] against [1,9] stop at index 1 with diff 1.
            for (; idx < minLen; idx++) {
                diff = Integer.parseInt(version1Array[idx]) - Integer.parseInt(version2Array[idx]);
                if (diff != 0) {
                    break;
                }
            }

            // When the common prefix is equal, the version with extra parts wins only if one of
            // those parts is positive. Parts [1,2,0] against [1,2] therefore compare equal, while
            // [1,2,1] against [1,2] gives 1.
            if (diff == 0) {

                for (int i = idx; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = idx; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }

                return 0;
            } else {
                return diff > 0 ? 1 : -1;
            }
        } catch (Exception e) {

        }
        return -2;
    }

    /**
     * Returns null when the package has no launchable activity. Otherwise it returns that
     * package's launch intent, made ready to be started from outside an activity context.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            return null;
        }
        // Adds the decoded category only when the intent lacks it.
        if (!launchIntent.hasCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            launchIntent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Clears the package restriction. The component from getLaunchIntentForPackage still
        // selects the target activity.
        launchIntent.setPackage(null);
        // Two raw intent flag bits are OR-ed into the existing flags. Neither call removes any
        // flag that was already set.
        launchIntent.addFlags(2097152);
        launchIntent.addFlags(268435456);
        return launchIntent;
    }

    /**
     * Measures the external storage root. It returns defValue if resolving that directory or
     * measuring it throws.
     */
    public static long getAvailableStorageSpace(long defValue) {
        try {
            return getAvailableSpace(Environment.getExternalStorageDirectory(), defValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defValue;
    }

    /**
     * Returns -1 for a null file, on API levels below 18 where getTotalBytes isn't available, or
     * when StatFs fails for the path.
     */
    public static long getTotalSpace(File file) {
        if (file == null)
            return -1;
        long dwTotalBytes = -1;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                dwTotalBytes = statFs.getTotalBytes();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return dwTotalBytes;
    }

    /**
     * A null file or an exception from DownloadUtils leaves the caller's defValue as the result.
     */
    public static long getAvailableSpace(File file, long defValue) {
        if (file == null) {
            return defValue;
        }
        long availableSpace = defValue;
        try {
            availableSpace = DownloadUtils.getAvailableSpaceBytes(file.getAbsolutePath());
        } catch (Exception e) {

            e.printStackTrace();
        }
        return availableSpace;
    }

    @NonNull
    public static JSONObject ensureJson(JSONObject json) {
        return JsonMerger.nonNull(json);
    }

    public static JSONObject mergeJson(JSONObject origin, JSONObject extra) {
        return JsonMerger.merge(origin, extra);
    }

    @NonNull
    public static JSONObject mergeJsonObjects(JSONObject... extras) {
        return JsonMerger.mergeAll(extras);
    }

    /**
     * Does nothing for a null object or an empty key. putOpt also skips a null value, so existing
     * entries are never cleared through this call.
     */
    public static void putSafely(JSONObject obj, String key, Object value) {
        if (obj == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            obj.putOpt(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static long getJsonLong(JSONObject json, String key) {
        return JsonMerger.optLong(json, key);
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Looks up the downloader record using the value of getSourceType() as its key, then parses
     * the APK at that record's save path and name. Any missing record or parse failure yields
     * null.
     */
    public static PackageInfo getDownloadPackageInfo(AdDownloadInfo info) {
        if (info == null) {
            return null;
        }
        DownloadInfo downloadInfo = Downloader.getInstance(DownloadAdManager.getContext()).getDownloadInfo(info.getSourceType());
        if (downloadInfo == null) return null;
        try {
            return DownloadInstallUtils.getApkPackageInfo(DownloadAdManager.getContext(), downloadInfo,
                    downloadInfo.getSavePath(), downloadInfo.getName());
        } catch (Throwable e) {

        }
        return null;
    }

    /**
     * A target with no code and no name always passes. A positive target code passes when the
     * installed code is at least as high: installed 5 against target 3 passes. Otherwise the
     * version names decide, and an empty or unparseable name (compareVersion -2) fails.
     */
    public static boolean isVersionSatisfied(int installedVersionCode, int targetVersionCode,
                                             String installedVersionName, String targetVersionName) {
        if (targetVersionCode == 0 && TextUtils.isEmpty(targetVersionName)) {
            return true;
        }
        if (targetVersionCode > 0 && installedVersionCode >= targetVersionCode) {
            return true;
        }
        return compareVersion(installedVersionName, targetVersionName) >= 0;
    }

    /**
     * Any exception from the query counts as not resolvable. Only activities matching the default
     * category are considered.
     */
    public static boolean canResolveActivity(final Context context, final Intent intent) {
        boolean canResolve = false;
        try {
            final List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            canResolve = !(resolveInfos == null || resolveInfos.isEmpty());
        } catch (Exception ignored) {

        }
        return canResolve;
    }

    /**
     * Returns true only when the archive exists and parses, declares packageName, and the
     * installed package has exactly the same versionCode. A missing package, a different name or
     * any exception gives false.
     */
    public static boolean isSameApkInstalled(Context context, String apkFilePath, String packageName) {
        if (context == null || TextUtils.isEmpty(apkFilePath) || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            File apkFile = new File(apkFilePath);
            if (apkFile.exists()) { // 判断要安装的apk文件存在
                PackageInfo apkFilePackageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);

                if (apkFilePackageInfo == null) {
                    return false;
                }

                if (!apkFilePackageInfo.packageName.equals(packageName)) { // 要安装的apk和本地安装的apk包名不同
                    return false;
                }

                int apkFileVersionCode = apkFilePackageInfo.versionCode;

                PackageInfo installedPackageInfo = null;
                try {
                    // NameNotFoundException only means the package isn't installed, so it leaves
                    // installedPackageInfo null and the method returns false.
                    installedPackageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {

                }

                return installedPackageInfo != null && apkFileVersionCode == installedPackageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Null models count as not installed. Otherwise the readiness of the state built by
     * getPackageState decides, so version checks apply only when the install-check config enables
     * them.
     */
    public static boolean isModelInstalled(DownloadModel model) {
        if (model == null) return false;
        return getPackageState(model.getPackageName(), model.getVersionCode(), model.getVersionName()).isReady();
    }

    public static boolean fileExists(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    /**
     * Compares element by element in order, so the same signatures in a different order are
     * unequal. Two null arrays match through the identity check, and a null element matches only
     * another null element.
     */
    public static boolean signaturesEqual(Signature[] one, Signature[] another) {
        if (one == another) {
            return true;
        }
        if (one == null || another == null) {
            return false;
        }
        if (one.length != another.length) {
            return false;
        }

        for (int i = 0; i < one.length; i++) {
            if ((one[i] == null && another[i] != null) || (one[i] != null && !one[i].equals(another[i]))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Always returns a new map, empty for null input. Each value is stored through optString, so
     * numbers, booleans and nested objects become their string form.
     */
    @NonNull
    public static HashMap<String, String> jsonToMap(JSONObject json) {
        HashMap<String, String> params = new HashMap<>();
        if (json != null) {
            try {
                Iterator<String> iterator = json.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, json.optString(key));
                }
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Exits quietly unless the decoded permission is granted. It then inspects at most 20 running
     * tasks and moves the first one whose top activity belongs to this app to the front, together
     * with the home task. Any exception, such as a task without a top activity, is printed and
     * swallowed.
     */
    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        try {
            final boolean hasPermission = DownloadAdManager.getPermissionChecker().hasPermission(
                    DownloadAdManager.getContext(),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
            );

            if (!hasPermission) {
                return;
            }

            final ActivityManager activityManager = (ActivityManager) DownloadAdManager.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final List<ActivityManager.RunningTaskInfo> appTasks = activityManager.getRunningTasks(20);
            for (ActivityManager.RunningTaskInfo appTask : appTasks) {
                if (DownloadAdManager.getContext().getPackageName().equals(appTask.topActivity.getPackageName())) {
                    activityManager.moveTaskToFront(appTask.id, ActivityManager.MOVE_TASK_WITH_HOME);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike canResolveActivity, this falls back to the global context when context is null and
     * doesn't catch exceptions from the package query.
     */
    public static boolean hasResolvableActivity(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        if (context == null) {
            context = DownloadAdManager.getContext();
        }

        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos != null && resolveInfos.size() > 0;
    }

    public static boolean isDownloadPackageReady(AdDownloadInfo info) {
        if (info == null) return false;
        return getPackageState(info.getPackageName(), info.getVersionCode(), info.getVersionName()).isReady();
    }

    /**
     * Builds a fresh state on each call. An empty name or an uninstalled package leaves that state
     * at its defaults, because getPackageInfo throws for unknown packages and the exception is
     * caught.
     */
    public static DownloadEventModel getPackageState(String packageName, int versionCode, String versionName) {
        DownloadEventModel state = new DownloadEventModel();
        if (TextUtils.isEmpty(packageName)) return state;

        try {
            PackageInfo installedPackage = DownloadAdManager.getContext().getPackageManager().getPackageInfo(packageName, 0); //获取手机中指定包名的程序
            if (installedPackage != null) {
                // The state first records the installed version code and is marked ready. The
                // optional version check below can only downgrade it afterwards.
                state.setCode(installedPackage.versionCode);
                state.setStatus(DownloadEventModel.STATUS_READY);

                InstallCheckConfig config = DownloadAdManager.getInstallCheckConfig();
                // Only when the config exists and asks for version checks does an installed
                // package below the wanted version become STATUS_ACTIVE instead of ready.
                if (config != null && config.shouldCheckVersion()) {
                    if (!isVersionSatisfied(installedPackage.versionCode, versionCode, installedPackage.versionName, versionName)) {
                        state.setStatus(DownloadEventModel.STATUS_ACTIVE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Falls back to the global context when none is given. An empty name, a missing context or any
     * lookup exception gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null) {
            context = DownloadAdManager.getContext();
        }

        if (context != null && !TextUtils.isEmpty(packageName)) {
            PackageManager packageManager = context.getPackageManager();
            boolean installed = false;
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    installed = true;
                }
            } catch (Exception e) {

            }

            return installed;
        }

        return false;
    }

    /**
     * Returns -1 for a null context, an empty name or a package that isn't installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return -1;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info != null)
                return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return -1;
    }

    // Builds a path under the directory two levels above the app's external files directory.
    public static File getApkFile(Context context, String packageName){
        // Climbs two levels from the external files directory, then appends packageName as a file
        // name under the resulting directory.
        File publicDir = context.getExternalFilesDir(null).getParentFile();
        String path = publicDir != null ? publicDir.getParent() : null;
        File apkFile = new File(path + File.separator + packageName);
        // Logs the resolved path under a decoded tag and message prefix before returning it.
        Logger.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + apkFile.toString());
        return apkFile;
    }

    /**
     * Returns null for bad arguments or a package that isn't installed.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                return appInfo.loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {

            }
        }
        return null;
    }

    /**
     * An archive parse returns ApplicationInfo without source paths. Both paths are set to the APK
     * so that loadIcon can read the icon from the archive's resources.
     */
    public static Drawable getApkIcon(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, 0);
            if (pkgInfo != null) {
                ApplicationInfo appInfo = pkgInfo.applicationInfo;
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                try {
                    return appInfo.loadIcon(pm);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * True only for a non-empty path that exists on disk, whether it is a file or a directory.
     */
    public static boolean isFilePresent(String path) {
        if (TextUtils.isEmpty(path)) return false;
        File file = new File(path);
        return file.exists();
    }

    /**
     * Does file and PackageManager I/O, so it belongs off the main thread. An empty name or an
     * uninstalled package never needs an update.
     */
    @WorkerThread
    public static boolean isUpdateNeeded(String packageName) {
        final Context context = DownloadAdManager.getContext();
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        if (!isPackageInstalled(context, packageName)) {
            return false;
        }

        final int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // When the first decoded setting is 0 on API 29 or higher, an app targeting API 29 without
        // legacy external storage, or targeting anything above 29, reports an update at once
        // without looking for a local file.
        if (DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            if ((targetSdkVersion == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) || targetSdkVersion > Build.VERSION_CODES.Q) {
                return true;
            }
        }

        try {
            File localFile;
            // The path built by getApkFile is used only on API 29+ when the app targets 29+ and
            // the second decoded setting equals 1. Every other case looks for the decoded prefix
            // plus packageName under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q && DownloadAdManager.getSettings().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1){
                localFile = getApkFile(context, packageName);
            }else {
                localFile = new File(Environment.getExternalStorageDirectory().getPath(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            }

            // An existing file signals an update when the package was last updated before the file
            // was modified. A missing file means no update is needed.
            if (localFile.exists()) {
                final long localApkModifiedTime = FileUtils.getModifiedTime(localFile);
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(packageName, 0);
                return pi != null && pi.lastUpdateTime < localApkModifiedTime;
            }
        } catch (Exception e) {
            // Unlike most helpers here, a failure reports an update as needed rather than not
            // needed.
            e.printStackTrace();
            return true;
        }

        return false;
    }

    /**
     * Reads the package name from the archive itself and returns true when that package is
     * installed with a version code at least as high. An APK at version 10 against installed
     * version 12 gives true. An uninstalled package or a parse failure gives false.
     */
    public static boolean isApkVersionNotNewer(Context context, String apkFilePath) {
        if (context == null || apkFilePath == null || TextUtils.isEmpty(apkFilePath)) {
            return false;
        }

        try {
            File apkFile = new File(apkFilePath);
            if (apkFile.exists()) { // 判断要安装的apk文件存在
                PackageInfo apkFilePackageInfo = context.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);

                if (apkFilePackageInfo == null) {
                    return false;
                }

                String packageName = apkFilePackageInfo.packageName;
                int apkFileVersionCode = apkFilePackageInfo.versionCode;

                PackageInfo installedPackageInfo = null;
                try {
                    installedPackageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {

                }

                return installedPackageInfo != null && apkFileVersionCode <= installedPackageInfo.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns null on any failure, including an unknown package or a null context. Pair the result
     * with signaturesEqual to compare it against an APK's signatures.
     */
    public static Signature[] getInstalledSignatures(Context context, String packageName) {
        try {
            PackageInfo localPackageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            if (localPackageInfo != null) {
                return localPackageInfo.signatures;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads signatures straight from the archive file. It returns null when the file can't be
     * parsed or any exception occurs.
     */
    public static Signature[] getApkSignatures(Context context, String apkFilePath) {
        try {
            PackageInfo localPackageInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
            if (localPackageInfo != null) {
                return localPackageInfo.signatures;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String cachedPath = null;

}
