/*
 * Static helpers that query the Android package manager, permissions, process names, broadcasts, a
 * status notification, connectivity and values from ActionDispatch, mostly turning failures into
 * null, an empty string, false or -1 instead of throwing. Lookups for this app's own package go
 * through getCurrentPackageInfo, which asks once for a wide union of flags and keeps that result
 * in packageInfo, with narrower per-flag fallbacks in packageInfoByFlags. Other packages go
 * through getPackageInfoByName and packageInfoCache. Process name, service process name and
 * package name are cached in static fields on first success and never refreshed. The static
 * synchronized methods all lock on the class object, so they also block one another.
 */
package cn.jiguang.util3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import cn.jpush.android.service.PushReceiver;

import cn.jiguang.dispatch.ActionDispatch;
import cn.jiguang.identity.ReceiverCompat;
import cn.jiguang.report2.Logger2;
import cn.jiguang.startup.PushInitializer;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import app.main.module.codec.StringDecoder;

public class PackageUtils {
    /**
     * Per-package cache mapping a flags value to the PackageInfo fetched with it.
     * getPackageInfoByName only writes entries for package names already present as keys, so the
     * seeding in the static block decides which packages are cached at all.
     */
    public static HashMap<String, HashMap<Integer, PackageInfo>> packageInfoCache;

    static {
        packageInfoCache = new HashMap<>();
        // Registers a key with a null value; the null map makes the first lookup miss, and the
        // later write replaces it with a real per-flags map.
        packageInfoCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Result of the widest query for this app's package, fetched with packageFlags; once set it
     * serves every request whose flags share a bit with packageFlags, or flags of 0.
     */
    public static PackageInfo packageInfo = null;

    /**
     * Stays 0 until showNotification posts one; cancelNotification uses 0 to mean nothing was
     * shown.
     */
    public static int notificationId;
    public static String processName;
    public static String serviceProcessName;
    public static String packageName = "";
    public static String cachedKey = "";
    public static String cachedTag = "";
    public static String cachedSource = "";
    public static String cachedSdk = "";

    /**
     * Fallback results for this app's package keyed by the exact flags used, filled only when the
     * wide query returned null or threw.
     */
    public static final HashMap<Integer, PackageInfo> packageInfoByFlags = new HashMap<>();
    /**
     * Union of every flags value ever passed to getCurrentPackageInfo plus the fixed set added on
     * its first call; only grows.
     */
    public static int packageFlags = 0;

    /**
     * Answers from memory without touching the package manager, returning null when nothing fits
     * so the caller must query. Example: with packageFlags holding GET_SIGNATURES, a request for
     * GET_SIGNATURES returns packageInfo; any single shared bit is enough, even if other requested
     * bits were never fetched.
     */
    public static PackageInfo getCachedPackageInfo(int flags) {
        if (packageInfo != null && (flags == 0 || (packageFlags & flags) != 0)) {
            return packageInfo;
        }
        // Next best: a fallback fetched with exactly the same flags value.
        if (packageInfoByFlags.containsKey(flags) && packageInfoByFlags.get(flags) != null) {
            return packageInfoByFlags.get(flags);
        }
        // Flags of 0 asks for no optional data, so any stored fallback, whichever the map yields
        // first, is good enough.
        if (flags == 0 && packageInfoByFlags.size() > 0) {
            Iterator<Integer> iter = packageInfoByFlags.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                PackageInfo pi = packageInfoByFlags.get(key);
                if (pi != null) {
                    return pi;
                }
            }
        }
        return null;
    }

    /**
     * Resolves this app's package name and then goes through the same cached path as other
     * packages, which hands it on to getCurrentPackageInfo.
     */
    public static PackageInfo getPackageInfo2(Context context, int flags) {
        String packageName = getPackageName2(context);
        return getPackageInfoByName(context, packageName, flags);
    }

    /**
     * Finds the first manifest component of the given package whose class is componentClass or a
     * subclass of it. The class is mapped to one component kind, that kind's list is fetched, and
     * each entry's class is loaded to test assignability. A class of no known component kind
     * yields null.
     */
    public static ComponentInfo findComponent(Context context, String packageName, Class<?> componentClass) {
        if (context == null || TextUtils.isEmpty(packageName) || componentClass == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + context + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + componentClass);
            return null;
        }
        try {
            int type;
            // The values 1, 2, 4 and 8 equal PackageManager.GET_ACTIVITIES, GET_RECEIVERS,
            // GET_SERVICES and GET_PROVIDERS, so type serves both as the query flag and as the
            // switch key below. Service is tested first, so a class matching several kinds is
            // treated as a service.
            if (Service.class.isAssignableFrom(componentClass)) {
                type = 4;
            } else if (BroadcastReceiver.class.isAssignableFrom(componentClass)) {
                type = 2;
            } else if (Activity.class.isAssignableFrom(componentClass)) {
                type = 1;
            } else if (ContentProvider.class.isAssignableFrom(componentClass)) {
                type = 8;
            } else {
                type = 0;
            }
            PackageInfo packageInfo = getPackageInfoByName(context, packageName, type);
            if (packageInfo == null) {
                return null;
            }
            ComponentInfo[] components = null;
            switch (type) {
                case 1:
                    components = packageInfo.activities;
                    break;
                case 2:
                    components = packageInfo.receivers;
                    break;
                case 4:
                    components = packageInfo.services;
                    break;
                case 8:
                    components = packageInfo.providers;
                    break;
                default:
                    break;
            }
            if (components == null) {
                return null;
            }
            for (ComponentInfo component : components) {
                try {
                    // Loads without running static initializers (initialize is false) and through
                    // componentClass's own loader, so the check does not trigger component code;
                    // classes that fail to load are skipped silently.
                    Class<?> target = Class.forName(component.name, false, componentClass.getClassLoader());
                    if (componentClass.isAssignableFrom(target)) {
                        return component;
                    }
                } catch (Throwable e) {
                }
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
        return null;
    }

    /**
     * Returns the provider of the package whose authority string equals the given one exactly; an
     * entry listing several authorities separated by semicolons does not match a single one of
     * them.
     */
    public static ProviderInfo findProviderByAuthority(Context context, String packageName, String authority) {
        if (context == null || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(authority)) {
            return null;
        }
        try {
            PackageInfo pkgInfo = getPackageInfoByName(context, packageName, PackageManager.GET_PROVIDERS);
            if (pkgInfo == null || pkgInfo.providers == null || pkgInfo.providers.length == 0) {
                return null;
            }
            for (ProviderInfo providerInfo : pkgInfo.providers) {
                if (authority.equals(providerInfo.authority)) {
                    return providerInfo;
                }
            }
        } catch (Throwable th) {

        }
        return null;
    }

    /**
     * Tries three sources in order and caches the first non-empty result in processName: the
     * platform call on Android P and later, then ReflectUtils.getStaticString, then
     * readProcessName. An empty result is not cached, so later calls try again.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    return processName;
                }
            }
            processName = ReflectUtils.getStaticString();
            if (TextUtils.isEmpty(processName)) {
                processName = readProcessName();
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return processName;
    }

    /**
     * Resolves the intent to a single service and returns its class name only when
     * requiredPermission is empty or granted to that service's package (0 is PERMISSION_GRANTED).
     * When nothing resolves, resolveService returns null, the dereference throws and the catch
     * yields an empty string.
     */
    public static String resolveServiceName(Context context, Intent intent, String requiredPermission) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveinfo = packageManager.resolveService(intent, 0);
            PackageManager pm = context.getPackageManager();
            if (resolveinfo.serviceInfo != null) {
                String serviceName = resolveinfo.serviceInfo.name;
                if (!TextUtils.isEmpty(serviceName)) {
                    boolean permissionGanted = TextUtils.isEmpty(requiredPermission) || pm.checkPermission(requiredPermission, resolveinfo.serviceInfo.packageName) == 0;
                    if (permissionGanted) {
                        return serviceName;
                    }
                }
            }
        } catch (Throwable t) {

        }
        return "";
    }

    /**
     * The first successful lookup is cached for the whole process, so later calls return it even
     * when asked about a different service class.
     */
    public static String getServiceProcessName(Context context, Class<?> serviceClass) {
        if (!TextUtils.isEmpty(serviceProcessName)) {
            return serviceProcessName;
        }
        try {
            // Looks the service up by this app's package and the class's canonical name; a missing
            // service throws and leaves serviceProcessName unchanged.
            serviceProcessName = context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(),
                    serviceClass.getCanonicalName()), PackageManager.GET_META_DATA).processName;
        } catch (Exception ignored) {
        }
        return serviceProcessName;
    }

    /**
     * Uncached variant keyed by a class name string; returns an empty string when the service is
     * not declared.
     */
    public static String getServiceProcessNameByClassName(Context context, String serviceClassName) {
        try {
            ServiceInfo serviceInfo = context.getPackageManager().getServiceInfo(new ComponentName(context.getPackageName(), serviceClassName),
                    PackageManager.GET_META_DATA);
            return serviceInfo.processName;
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Runtime checks only apply on Android M (23) and later. Apps targeting 23 or later use
     * checkSelfPermission; apps targeting less are checked through the app-op tied to the
     * permission, and a permission with no app-op counts as granted. Below 23 every permission
     * counts as granted. Any exception leaves the result false.
     */
    public static boolean hasPermission(Context context, String permission) {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= 23) {// targetSdkVersion >= Android M, it needs to use 'checkSelfPermission'
                ApplicationInfo app = context.getApplicationInfo();
                if (app.targetSdkVersion >= 23) {
                    result = (context.checkSelfPermission(permission)) == PackageManager.PERMISSION_GRANTED;
                } else {
                    String op = AppOpsManager.permissionToOp(permission);
                    if (op != null) {
                        AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // noteProxyOpNoThrow returns a mode instead of throwing, and only
                        // MODE_ALLOWED counts as granted; ignored or errored modes count as
                        // denied.
                        int mode = appOps.noteProxyOpNoThrow(op, context.getPackageName());
                        result = mode == AppOpsManager.MODE_ALLOWED;
                    } else {
                        result = true;
                    }
                }
            } else {
                result = true;
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return result;
    }

    /**
     * Returns null for a null or empty input list, but an empty list when every permission is
     * granted, so callers must handle both.
     */
    public static List<String> filterDeniedPermissions(Context context, List<String> permissionList) {
        if (permissionList == null || permissionList.size() == 0) {
            return null;
        }
        List<String> deniedPermissions = new ArrayList<String>();
        for (String s : permissionList) {
            if (!hasPermission(context, s)) {
                deniedPermissions.add(s);
            }
        }
        return deniedPermissions;
    }

    /**
     * If the normal broadcast throws, falls back to one explicit broadcast per matching receiver.
     */
    public static void sendBroadcastSafely(Context context, Intent intent) {
        try {
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            broadcastToReceivers(context, intent);
        }
    }

    /**
     * Posts an ongoing, non-dismissable notification, but only when isSignedByDebugCert accepts
     * the signing certificate. Tapping it sends a broadcast to PushReceiver carrying body and
     * count as extras. The fixed id is stored in notificationId so cancelNotification can remove
     * it.
     */
    public static void showNotification(Context context, String body, int count) {
        if (!isSignedByDebugCert(context)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = StringDecoder.decode(new byte[]{}, new byte[]{});
        String summary = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent clickIntent = new Intent(context, PushReceiver.class);
        clickIntent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        clickIntent.addCategory(context.getPackageName());
        clickIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        clickIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), body);
        clickIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), count);
        // FLAG_UPDATE_CURRENT makes a repeated call reuse the existing PendingIntent with the new
        // extras instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int iconId = 0;
        try {
            // Uses the app's own launcher icon; if that lookup throws, a built-in platform icon is
            // used so the notification still has a small icon.
            iconId = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), 0).icon;
        } catch (Throwable e) {
            iconId = android.R.drawable.ic_menu_share;
            Logger2.errorWithThrowable(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        Notification notification = null;
        long when = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Notification.Builder builder = new Notification.Builder(context.getApplicationContext())
                    .setContentTitle(title)
                    .setContentText(summary)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(iconId)
                    .setTicker(body)
                    .setWhen(when);
            // From Android O a notification needs a channel; the channel is created only when
            // missing, so repeated calls don't recreate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = manager.getNotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_DEFAULT);
                    manager.createNotificationChannel(notificationChannel);
                }
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            notification = builder.getNotification();
            // FLAG_ONGOING_EVENT with FLAG_NO_CLEAR keeps the notification from being swiped or
            // cleared; only cancelNotification removes it.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        } else {
            // Pre-Honeycomb path: the old constructor plus a reflective call that sets title, text
            // and click intent; if that call fails the notification is still posted without them.
            notification = new Notification(iconId, body, when);
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            try {
                Class<?>[] params = new Class[]{Context.class, CharSequence.class, CharSequence.class, PendingIntent.class};
                ReflectUtils.invokeMethod(notification, StringDecoder.decode(new byte[]{17, 33, 22, 8, 3, 48, 7, 55, 22, 1, 20, 33, 12, 48, 43, 42, 4, 43}, new byte[]{}), new Object[]{context, title, summary, pendingIntent}, params);
            } catch (Exception e) {
            }
        }
        // A fixed id means each call replaces the previous notification instead of stacking a new
        // one.
        notificationId = 10000;
        manager.notify(notificationId, notification);
    }

    /**
     * Compares the external storage state with a fixed string; an exception counts as not mounted,
     * and both cases are logged.
     */
    public static boolean isExternalStorageMounted() {
        boolean result = false;
        try {
            result = Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
        }
        if (!result) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns PackageInfo for this app's own package, preferring memory. On a miss it queries with
     * packageFlags, the union of everything asked so far plus a fixed wide set, so one result can
     * serve later requests. If that query returns null or throws, it retries with just the
     * requested flags and stores that narrower result by exact flags. Synchronized so concurrent
     * callers don't build packageFlags or the caches at the same time.
     */
    public static synchronized PackageInfo getCurrentPackageInfo(Context context, int flags) {
        String packageName = getPackageName2(context);
        PackageInfo pkgInfo = null;

        try {
            pkgInfo = getCachedPackageInfo(flags);
            if (pkgInfo != null) {
                return pkgInfo;
            }

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // First miss only: widen to components, signatures, metadata and permissions, so the
            // stored packageInfo answers most later calls through getCachedPackageInfo.
            if (packageFlags == 0) {
                packageFlags = flags | PackageManager.GET_ACTIVITIES |
                        PackageManager.GET_RECEIVERS |
                        PackageManager.GET_SERVICES |
                        PackageManager.GET_PROVIDERS |
                        PackageManager.GET_SIGNATURES |
                        PackageManager.GET_META_DATA |
                        PackageManager.GET_PERMISSIONS;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageFlags |= PackageManager.GET_SIGNING_CERTIFICATES;
                }
            }

            // Later misses add their bits, so the next wide query covers them too; the result then
            // replaces packageInfo.
            packageFlags |= flags;
            pkgInfo = context.getPackageManager().getPackageInfo(packageName, packageFlags);
            if (pkgInfo == null) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                pkgInfo = context.getPackageManager().getPackageInfo(packageName, flags);
                if (pkgInfo != null) {
                    packageInfoByFlags.put(flags, pkgInfo);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flags);
                }
            } else {
                packageInfo = pkgInfo;
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flags + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageFlags);
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
            try {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Same narrow retry as above, used when the wide query throws, for example when
                // the combined result is too large to return.
                pkgInfo = context.getPackageManager().getPackageInfo(packageName, flags);
                if (pkgInfo == null) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    packageInfoByFlags.put(flags, pkgInfo);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + flags);
                }
            } catch (Throwable t2) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t2.getMessage());
            }
        }
        return pkgInfo;
    }

    /**
     * Returns PackageInfo for any package, or null when the input is invalid or the package is not
     * found. The name is cut at a separator first, this app's own package is delegated to
     * getCurrentPackageInfo, and other packages consult packageInfoCache before asking the package
     * manager.
     */
    public static PackageInfo getPackageInfoByName(Context context, String packageName, int flags) {
        if (context == null || TextUtils.isEmpty(packageName) || flags < 0) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        try {
            String orgPkg = packageName;
            int seperatorIndex = packageName.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only a separator after the first character cuts the name, keeping the part before
            // it; a separator at index 0 leaves the name unchanged.
            if (seperatorIndex > 0) {
                packageName = packageName.substring(0, seperatorIndex);
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + orgPkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            }
            String targetPkg = packageName;
            if (TextUtils.equals(getPackageName2(context), packageName)) {
                return getCurrentPackageInfo(context, flags);
            }

            PackageInfo info = null;
            HashMap<Integer, PackageInfo> pkgCache = packageInfoCache.get(targetPkg);
            if (pkgCache != null) {
                info = pkgCache.get(flags);
                if (info != null) {
                    // A stored PackageInfo with an empty packageName is the not-found marker, so a
                    // cached miss returns null without querying again.
                    if (TextUtils.isEmpty(info.packageName)) {
                        info = null;
                    }
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPkg + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                    flags + StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
                    return info;
                }
            }

            try {
                Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + flags);
                // Errors such as package not found are swallowed so they flow into the caching
                // step below as a null result.
                info = context.getPackageManager().getPackageInfo(targetPkg, flags);
            } catch (Throwable t) {
            }
            // Only packages already present as keys are cached, and each write replaces the
            // package's whole map with one holding only this flags value, so an earlier entry for
            // other flags is lost.
            if (packageInfoCache.containsKey(targetPkg)) {
                HashMap<Integer, PackageInfo> cacheHashMap = new HashMap<Integer, PackageInfo>();
                // an empty PackageInfo marks a package that could not be found
                cacheHashMap.put(flags, info == null ? new PackageInfo() : info);
                packageInfoCache.put(targetPkg, cacheHashMap);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + targetPkg + StringDecoder.decode(new byte[]{}, new byte[]{}) + flags);
            }
            return info;
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    /**
     * Looks up a provider by package and class name; any failure, including a provider that is not
     * declared, returns null.
     */
    public static ProviderInfo getProviderInfo2(Context context, String packageName, Class<? extends ContentProvider> clazz) {
        try {
            return context.getPackageManager().getProviderInfo(new ComponentName(packageName, clazz.getName()), 65536);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Asks ActionDispatch for a value without a context; anything that is not a String becomes an
     * empty string.
     */
    public static String getExtraString() {
        try {
            Object data = ActionDispatch.getData(null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Caches the first package name read; afterwards the context is ignored, and the null check on
     * it is skipped too.
     */
    public static String getPackageName2(Context context) {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        packageName = context.getPackageName();
        return packageName;
    }

    /**
     * Returns the process a receiver of this app runs in, or an empty string when the receiver is
     * not declared.
     */
    public static String getReceiverProcessName(Context context, String receiverName) {
        try {
            ActivityInfo receiverInfo = context.getPackageManager().getReceiverInfo(new ComponentName(context.getPackageName(), receiverName),
                    PackageManager.GET_META_DATA);
            return receiverInfo.processName;
        } catch (Throwable t) {
        }
        return "";

    }

    /**
     * Lists the class names of receivers matching the intent, keeping only those whose package
     * holds requiredPermission when one is given. Always returns a list, empty on failure, never
     * null.
     */
    public static List<String> queryReceiverNames(Context context, Intent intent, String requiredPermission) {
        List<String> names = new ArrayList<String>();
        try {
            List<ResolveInfo> resolves = context.getPackageManager().queryBroadcastReceivers(intent, 0);
            PackageManager pm = context.getPackageManager();
            boolean permissionGranted;
            for (ResolveInfo ri : resolves) {
                if (ri.activityInfo != null) {
                    String receiverName = ri.activityInfo.name;
                    if (!TextUtils.isEmpty(receiverName)) {
                        if (TextUtils.isEmpty(requiredPermission)) {
                            permissionGranted = true;
                        } else {
                            permissionGranted = (pm.checkPermission(requiredPermission, ri.activityInfo.packageName) == PackageManager.PERMISSION_GRANTED);
                        }

                        if (permissionGranted) {
                            names.add(receiverName);
                        }
                    }
                }
            }
        } catch (Throwable t) {

        }
        return names;
    }

    /**
     * Sends a clone of the intent to each matching receiver as an explicit component of this app's
     * package, so the caller's intent is never modified. A failure for one receiver is logged and
     * the others are still tried.
     */
    public static void broadcastToReceivers(Context context, Intent intent) {

        try {
            List<String> receivers = queryReceiverNames(context, intent, null);
            if (receivers == null || receivers.isEmpty()) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + intent.getAction());
                return;
            }
            for (String receiverName : receivers) {
                try {
                    Intent clone = (Intent) intent.clone();
                    clone.setComponent(new ComponentName(context.getPackageName(), receiverName));
                    context.sendBroadcast(clone);
                } catch (Exception e) {
                    Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage() + StringDecoder.decode(new byte[]{}, new byte[]{}) + intent.getAction());
                }
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    /**
     * Reads the latest sticky broadcast for the filter's action by registering a null receiver,
     * which returns that intent without keeping a registration. The second extra is returned only
     * when the first extra is 2 or 5; otherwise, or when no sticky intent exists or registration
     * is refused, the result is -1.
     */
    public static int getConnectStatus(Context context) {
        if (context == null) {
            return -1;
        }
        IntentFilter filter = new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent connIntent = null;
        try {
            connIntent = ReceiverCompat.registerReceiver(context, null, filter, context.getPackageName() + PushInitializer.permissionSuffix, null);
        } catch (SecurityException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        if (connIntent == null) {
            return -1;
        }

        int state = connIntent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        boolean dealAction = state == 2 || state == 5;

        if (!dealAction) {
            return -1;
        }

        return connIntent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

    }

    /**
     * Reads a process name from a file, one byte at a time, and decodes it with a charset from
     * StringDecoder. Example: bytes for "abc" then a zero byte give length 3 and the string "abc".
     * An empty file, a zero first byte or any error give an empty string, and the stream is closed
     * in every case.
     */
    public static String readProcessName() {
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] buffer = new byte[256];
            int length = 0;
            // reads at most 256 bytes, stopping at the first zero byte or end of stream
            while (true) {
                int read = stream.read();
                // A read of -1 means end of stream and 0 the terminator; the length check caps the
                // buffer, so a longer name is cut to its first 256 bytes.
                if (read <= 0 || length >= 256) {
                    break;
                }
                buffer[length] = (byte) read;
                length++;
            }
            if (length > 0) {
                return new String(buffer, 0, length, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Throwable t) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return "";
    }

    /**
     * Decides whether any signing certificate of this app matches a fixed subject. Each signature
     * is parsed as an X.509 certificate; it matches when its subject equals a fixed principal, or
     * when its subject name contains all three token strings. The loop stops at the first match,
     * and a parse error also stops it, keeping the result so far. Any other failure, including
     * null package info, yields false.
     */
    public static boolean isSignedByDebugCert(Context context) {
        boolean debugFlag = false;
        boolean isSigned = false;
        try {
            int flags = context.getApplicationInfo().flags;
            debugFlag = ((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + debugFlag);
            X500Principal debugPrincipal = new X500Principal(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String[] tokens = new String[]{StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};

            PackageInfo pi = getPackageInfo2(context, PackageManager.GET_SIGNATURES);
            if (pi == null) {
                return isSigned;
            }

            for (Signature sig : pi.signatures) {
                try {
                    CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
                    X500Principal sigPrincipal = cert.getSubjectX500Principal();
                    isSigned = sigPrincipal.equals(debugPrincipal);

                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + isSigned);
                    if (!isSigned) {
                        String name = null;
                        try {
                            name = cert.getSubjectX500Principal().getName();
                        } catch (Exception ignored) {
                        }
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + name);
                        // A null name can never match; for a non-null one all three tokens must
                        // appear, so a name holding two of three leaves found false.
                        boolean found = name != null;

                        for (String token : tokens) {
                            found = found && name.contains(token);
                        }

                        if (found) {
                            isSigned = true;
                            break;
                        }
                    } else {

                        break;
                    }
                } catch (Throwable t) {

                    break;
                }
            }
        } catch (Throwable t) {
        }
        return isSigned;
    }

    /**
     * Does nothing until showNotification has set notificationId; errors such as a missing service
     * are only logged.
     */
    public static void cancelNotification(Context context) {
        try {
            if (notificationId != 0) {
                NotificationManager nm = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                nm.cancel(notificationId);
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
    }

    /**
     * Blank names return false without a query; otherwise a package counts as installed when
     * getPackageInfoByName returns non-null, and a cached not-found marker also yields false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (StringUtils.isBlank(packageName)) {
            return false;
        }
        return getPackageInfoByName(context, packageName, 0) != null;
    }

    public static String getAppLabel(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * An empty value, including the empty string returned on failure, is passed through without a
     * suffix, so callers never get a bare suffix.
     */
    public static String getValueWithSuffix(Context context) {
        String value = getBridgeString(context);
        return TextUtils.isEmpty(value) ? value : value + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Checks the manifest's requested permissions, not whether they are granted. Null context or
     * empty permission throws; a manifest requesting none leaves requestedPermissions null, the
     * loop throws, and the catch returns false.
     */
    public static boolean hasRequestedPermission(Context context, String permission) {
        if (context == null || TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            PackageInfo packageInfo = getCurrentPackageInfo(context, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                String[] requestedPermissions = packageInfo.requestedPermissions;
                for (String pm : requestedPermissions) {
                    if (permission.equals(pm)) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return false;
    }

    /**
     * Asks ActionDispatch for a value with the key in a Bundle; holds the class lock, shared with
     * getCurrentPackageInfo and getBridgeStringSync, so these calls run one at a time.
     */
    @SuppressLint("MissingPermission")
    public synchronized static String queryStringWithValue(Context context, String key) {
        try {
            Bundle arg = new Bundle();
            arg.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), arg, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Without the required permission it returns false without calling ConnectivityManager; with
     * it, only an active, connected network counts.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            boolean hasPermission = hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (hasPermission) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    /**
     * Same request as queryStringWithValue but without taking the class lock, so it can run
     * alongside the synchronized methods.
     */
    public static String queryStringWithValueUnsync(Context context, String key) {
        try {
            Bundle arg = new Bundle();
            arg.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), arg, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Holds the class lock during the ActionDispatch call; a non-String result or an exception
     * gives an empty string.
     */
    public synchronized static String getBridgeStringSync(Context context) {
        try {
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Unlike the sibling getters it returns early on a null context and also catches Errors, not
     * just Exceptions.
     */
    public static String getBridgeString(Context context) {
        if (context == null) {
            return "";
        }

        try {
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Throwable t) {

        }
        return "";
    }

    public static String getBridgeStringAlt(Context context) {
        try {
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Only a Boolean result is used; a missing value, another type or an exception gives false.
     */
    public static boolean getBridgeBoolean(Context context) {
        try {
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (data instanceof Boolean) {
                return (Boolean) data;
            }
        } catch (Exception exception) {
        }
        return false;
    }

    public static String getBridgeStringOther(Context context) {
        try {
            Object data = ActionDispatch.getData(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);

            if (data instanceof String) {
                return (String) data;
            }
        } catch (Exception exception) {
        }
        return "";
    }

    /**
     * Fetches a system service by name and reads two values through reflection: one call on the
     * service returns an object, whose two methods give a String value and an Integer status. The
     * value is returned only when the status is 0 or 1; a missing service, a lookup failure or any
     * other status gives an empty string.
     */
    public static String getSystemServiceId(Context context) {
        String value = null;
        int status = -1;
        if (context != null) {
            try {
                String serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});

                Object service = context.getApplicationContext().getSystemService(serviceName);
                if (service != null) {
                    // getDeclaredMethod only sees methods declared on the exact runtime class, not
                    // inherited ones, so a method defined in a superclass throws here and is
                    // handled by the catch.
                    Method getterMethod = service.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Object result;
                    if (getterMethod != null && (result = getterMethod.invoke(service)) != null) {
                        value = (String) result.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(result);
                        status = (Integer) result.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{})).invoke(result);
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable t) {
                Logger2.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t);
                status = -1;
            }
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value + StringDecoder.decode(new byte[]{}, new byte[]{}) + status);
        if (status == 1 || status == 0) {
            return value;
        } else {
            return "";
        }
    }

    /**
     * Finds an activity of this app through reflection: a static method returns an object whose
     * map field holds records, and the first record, in map iteration order, whose boolean field
     * is false gives the activity. A null activity or one from another package returns null
     * instead of trying further records.
     */
    public static Activity getTopActivity(Context context) {

        if (context == null) {
            return null;
        }

        try {
            Class hostClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = hostClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object obj = method.invoke(null);
            Field recordsField = hostClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible is needed because the field is not public; if it or any reflective
            // step fails, the catch logs and returns null.
            recordsField.setAccessible(true);
            Map records = (Map) recordsField.get(obj);
            if (records == null) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            for (Object record : records.values()) {
                Class recordClass = record.getClass();
                Field flagField = recordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                flagField.setAccessible(true);
                if (!flagField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    if (activity == null) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return null;
                    }
                    if (!activity.getPackageName().equals(context.getPackageName())) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName());
                        return null;
                    }
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
                    return activity;
                }
            }
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return null;
    }
}
