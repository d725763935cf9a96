/*
 * Gathers device identifiers from several on-device sources and keeps each result in a static
 * field so that later calls can reuse it. resolveIdentifier maps a type string onto one source: a
 * service bound through an Intent and read through a binder proxy, a reader object that runs three
 * queries, or ServiceClient. loadInfo runs IdentifierTask as a background FutureTask and waits at
 * most two seconds. The task tries the advertising id path first and then falls back to
 * resolveIdentifier with the manufacturer type, and in both cases it adds the OAID from getOaid.
 * resolveIdentifier, getAdId and queryOaidService return "" on the main thread, and caught
 * failures are logged and become "" or null.
 */
package cn.jiguang.device3;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.cache.ManufacturerHolder;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache3.ThrottledCache;
import cn.jiguang.remote.BinderConnection;
import cn.jiguang.remote.RemoteServiceProxy;
import cn.jiguang.control.ActionRules;
import cn.jiguang.deviceid.SignedBinderProxy;
import cn.jiguang.deviceid.SignedServiceConnection;
import cn.jiguang.deviceinfo.DeviceInfoLoader;
import cn.jiguang.log2.Logger2;
import cn.jiguang.j.BinderWaitConnection;
import cn.jiguang.j.NameBinderProxy;
import cn.jiguang.oaid.OaidFetcher;
import cn.jiguang.oaidalt.OaidLoader;
import cn.jiguang.provider.ProviderReader;
import cn.jiguang.queryinfo.QueryInfoReader;
import cn.jiguang.remote2.PropertyChecker;
import cn.jiguang.remote2.ServiceClient;
import cn.jiguang.serviceid.IdServiceConnection;
import cn.jiguang.serviceid.RemoteIdProxy;
import cn.jiguang.supplierid.SupplierBinderProxy;
import cn.jiguang.supplierid.SupplierServiceConnection;
import cn.jiguang.thirdparty.ThirdPartyReader;
import cn.jiguang.i.BinderQueueConnection;
import cn.jiguang.i.TokenBinderProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdentifiers {

    /**
     * Holds the last info object stored by loadInfo or setCachedInfo, and is null until then. The
     * provider's readValue hands it back only while it is non-null and its JSON text differs from
     * the decoded comparison string.
     */
    public static JSONObject cachedInfo;
    /**
     * Cached OAID, where null means not yet asked. After getOaid returns it is never null, because
     * an empty, null or failed result is stored as "" and no later call queries again.
     */
    public static String cachedOaid;
    /**
     * Caches for the service-bound getters, where null means no bind has been tried yet. Each
     * getter sets its field to "" partway through and then to whatever the proxy returns. The
     * exact point where "" is written differs per getter and decides whether an empty decoded
     * value is retried on the next call.
     */
    public static String cachedServiceId;
    public static String cachedSupplierId;
    public static String cachedMiitId;
    public static String cachedActionId;
    public static String cachedComponentId;
    /**
     * Caches for getPrimaryDeviceId, getSecondaryDeviceId and getTertiaryDeviceId. After a call
     * that returns normally the field is non-null, so ServiceClient is not queried again for that
     * field.
     */
    public static String cachedPrimaryId;
    public static String cachedSecondaryId;
    public static String cachedTertiaryId;

    /**
     * Thin entry point that passes straight to resolveIdentifier. It gives the same result,
     * including "" for an unknown type, a call on the main thread or any error.
     */
    public static String getIdentifier(Context context, String type) {
        return resolveIdentifier(context, type);
    }

    /**
     * Returns the current cachedInfo as is, which is null before anything has been stored.
     */
    public static JSONObject getCachedInfo() {
        return cachedInfo;
    }

    /**
     * Returns the info object, or null in any of these cases: ActionRules refuses 1008 or 1900,
     * ThrottledCache yields something that is not a JSONObject, or a Throwable is thrown. The key
     * 1900 goes both to the rule check and to ThrottledCache.fetch. The anonymous provider reads
     * from, writes to and refreshes cachedInfo.
     */
    public static JSONObject loadInfo(final Context context) {
        try {
            // Both checks must pass. Because && stops at the first refusal, checkAllowed(1900) is
            // not asked when 1008 is refused.
            if (ActionRules.getInstance().checkAllowed(1008) && ActionRules.getInstance().checkAllowed(1900)) {
                Object cached = ThrottledCache.fetch(context, 1900, new ThrottledCache.DefaultProvider() {
                    @Override
                    public Object readValue() {
                        // Serves cachedInfo only when it is set and its JSON text is not equal to
                        // the decoded comparison string. Otherwise it returns null.
                        if (getCachedInfo()!=null && (!getCachedInfo().toString().equals(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                            return getCachedInfo();
                        }
                        return null;
                    }

                    @Override
                    public void writeValue(Object data) {
                        // Only JSONObject values are stored. Anything else passed in is dropped
                        // without error.
                        if (data instanceof JSONObject) {
                            setCachedInfo((JSONObject) data);
                        }
                    }

                    @Override
                    public Object fetchValue() {
                        try {
                            // IdentifierTask is handed to postBackgroundTask, and get waits at
                            // most two seconds. A task still running at 2 s throws
                            // TimeoutException, and the empty catch turns that into null.
                            FutureTask<JSONObject> task = new FutureTask<JSONObject>(
                                new IdentifierTask(context));
                            JCoreHelper.postBackgroundTask(task);
                            JSONObject result = task.get(2, TimeUnit.SECONDS);
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+result);
                            // A result whose text equals the decoded comparison string counts as
                            // no result and yields null. If get returned null, toString throws and
                            // the catch again gives null.
                            if (!result.toString().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                return result;
                            }
                        } catch (Throwable t) {
                        }
                        return null;
                    }
                });
                // Assigning cachedInfo here keeps the field equal to the returned object,
                // whichever provider hook produced it.
                if (cached instanceof JSONObject) {
                    return cachedInfo = (JSONObject) cached;
                }
            }
        } catch (Throwable t) {
            // Any Throwable, including one from ActionRules or ThrottledCache, is logged here and
            // the method falls through to return null.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.getMessage());
        }
        return null;
    }

    /**
     * Replaces cachedInfo, null included, and returns the value just set.
     */
    public static JSONObject setCachedInfo(JSONObject info) {
        return cachedInfo = info;
    }

    /**
     * Queries queryOaidService only while cachedOaid is null. A call made on the main thread gets
     * "" from queryOaidService, and that "" is then kept for every later call.
     */
    public static String getOaid(Context context) {
        try {
            if (cachedOaid == null) {
                cachedOaid = queryOaidService(context);
                if (TextUtils.isEmpty(cachedOaid)) {
                    cachedOaid = "";
                }
            }

        } catch (Throwable t) {
            cachedOaid = "";
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.getMessage());
        }
        return cachedOaid;

    }

    // Picks the identifier source whose key matches the given type; refuses to run on the main thread.
    public static String resolveIdentifier(Context context, String type) {
        try {
            // Keeps the service getters below off the main thread. isMainThread also answers true
            // when it cannot tell, so an error there gives "" as well.
            if (isMainThread()) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return "";
            }
            // Shared by every branch that wraps a single id. It is returned only when that id is
            // non-empty; otherwise control reaches the final return of "".
            JSONObject json = new JSONObject();
            // Each key is a decoded string reversed by reverseString and compared with
            // type.toLowerCase(), so only the case of type is ignored and a key containing
            // upper-case letters can never match. An empty key is skipped by the isEmpty guard. A
            // null type throws NullPointerException, which is caught below and gives "".
            String serviceKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String serviceAltKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Either of the two keys selects the same source. For example, a type of "Abc" becomes
            // "abc" and takes this branch if either reversed key equals "abc".
            if ((!TextUtils.isEmpty(serviceKey) && type.toLowerCase().equals(serviceKey)) || (!TextUtils.isEmpty(serviceAltKey) && type.toLowerCase().equals(serviceAltKey))) {
                String serviceId = DeviceIdentifiers.getServiceDeviceId(context);
                if (!TextUtils.isEmpty(serviceId)) {
                    // Wrapped branches put the id under a decoded key and return the one-entry
                    // JSON text. An empty id falls through to the final "" instead.
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serviceId);
                    return json.toString();
                }
            } else {
                String romKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String romAltKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if ((!TextUtils.isEmpty(romKey) && type.toLowerCase().equals(romKey)) || (!TextUtils.isEmpty(romAltKey) && type.toLowerCase().equals(romAltKey))) {
                    // This branch, like the query-info, third-party and build-info branches,
                    // returns the source's string directly. An empty result is therefore returned
                    // as is and does not fall through.
                    return DeviceIdentifiers.getRomId(context);
                } else {
                    String queryInfoKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(queryInfoKey) && type.toLowerCase().equals(queryInfoKey)) {
                        return DeviceIdentifiers.getQueryInfo(context);
                    } else {
                        String actionKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(actionKey) && type.toLowerCase().equals(actionKey)) {
                            String actionServiceId = DeviceIdentifiers.getActionServiceId(context);
                            if (!TextUtils.isEmpty(actionServiceId)) {
                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), actionServiceId);
                                return json.toString();
                            }
                        } else {
                            String miitKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (!TextUtils.isEmpty(miitKey) && type.toLowerCase().equals(miitKey)) {
                                String miitId = DeviceIdentifiers.getMiitId(context);
                                if (!TextUtils.isEmpty(miitId)) {
                                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), miitId);
                                    return json.toString();
                                }
                            } else {
                                String thirdPartyKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                String thirdPartyAltKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if ((!TextUtils.isEmpty(thirdPartyKey) && type.toLowerCase().equals(thirdPartyKey)) || (!TextUtils.isEmpty(thirdPartyAltKey) && type.toLowerCase().equals(thirdPartyAltKey))) {
                                    return DeviceIdentifiers.getThirdPartyInfo(context);
                                } else {
                                    String buildInfoKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    if (!TextUtils.isEmpty(buildInfoKey) && type.toLowerCase().equals(buildInfoKey)) {
                                        return DeviceIdentifiers.getBuildInfo(context);
                                    } else {
                                        String supplierKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        String supplierAltKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        if ((!TextUtils.isEmpty(supplierKey) && type.toLowerCase().equals(supplierKey)) || (!TextUtils.isEmpty(supplierAltKey) && type.toLowerCase().equals(supplierAltKey))) {
                                            String supplierId = DeviceIdentifiers.getSupplierId(context);
                                            if (!TextUtils.isEmpty(supplierId)) {
                                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), supplierId);
                                                return json.toString();
                                            }
                                        } else {
                                            String componentKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            if (!TextUtils.isEmpty(componentKey) && type.toLowerCase().equals(componentKey)) {
                                                String componentId = DeviceIdentifiers.getComponentId(context);
                                                if (!TextUtils.isEmpty(componentId)) {
                                                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), componentId);
                                                    return json.toString();
                                                }
                                            } else {
                                                String primaryKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                if (!TextUtils.isEmpty(primaryKey) && type.toLowerCase().equals(primaryKey)) {
                                                    String primaryId = DeviceIdentifiers.getPrimaryDeviceId(context);
                                                    if (!TextUtils.isEmpty(primaryId)) {
                                                        json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), primaryId);
                                                        return json.toString();
                                                    }
                                                } else {
                                                    String secondaryKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                    // Because && binds tighter than ||, this branch is
                                                    // also taken whenever
                                                    // PropertyChecker.isPropertyEqual() is true,
                                                    // whatever the type, as long as no earlier key
                                                    // matched.
                                                    if (!TextUtils.isEmpty(secondaryKey) && type.toLowerCase().equals(secondaryKey) || PropertyChecker.isPropertyEqual()) {
                                                        String secondaryId = DeviceIdentifiers.getSecondaryDeviceId(context);
                                                        if (!TextUtils.isEmpty(secondaryId)) {
                                                            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), secondaryId);
                                                            return json.toString();
                                                        }
                                                    } else {
                                                        String tertiaryKey = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                                        // In the same way, isPropertyNotEqual() alone
                                                        // selects the tertiary source for any type that
                                                        // reaches this point.
                                                        if ((!TextUtils.isEmpty(tertiaryKey) && type.toLowerCase().equals(tertiaryKey)) || PropertyChecker.isPropertyNotEqual()) {
                                                            String tertiaryId = DeviceIdentifiers.getTertiaryDeviceId(context);
                                                            if (!TextUtils.isEmpty(tertiaryId)) {
                                                                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tertiaryId);
                                                                return json.toString();
                                                            }
                                                        } else {
                                                            // Reached only when no key matched and both property
                                                            // checks were false. The type is logged and the
                                                            // method returns "".
                                                            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+type);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Any Throwable ends here and gives "", for example a JSONException from put or an
            // exception that a reader-based getter lets through.
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.getMessage());
        }
        return "";
    }

    /**
     * Reports whether the class named by a decoded, reversed string can be loaded. Any Throwable
     * from Class.forName, ClassNotFoundException or a linkage error included, gives false.
     */
    public static boolean hasSdkClass() {
        try {
            Class sdkClass = Class.forName(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkClass.getName());
            return true;
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t);
        }
        return false;
    }

    /**
     * Alias for getAdId. IdentifierTask calls it first and parses a non-empty result as JSON.
     */
    public static String getDeviceId(Context context) {
        return getAdId(context);
    }

    /**
     * Compares the thread id of the main looper's thread with the caller's. Any failure returns
     * true, so callers treat an unknown state as the main thread and skip their work.
     */
    public static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
        }
        return true;
    }

    // Tries the first SDK fetcher, then falls back to the second one.
    public static String queryAdvertisingId(Context context) {
        // Class.forName acts as a gate: a missing class throws at once and moves on to the second
        // fetcher. Each attempt waits up to two seconds, so the worst case is about 4 s (2 s
        // timeout on OaidFetcher, then 2 s on OaidLoader). A value from the first fetcher, even
        // empty or null, is returned without trying the second.
        try {
            Class.forName(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            FutureTask<String> task = new FutureTask<String>(new OaidFetcher(context));
            JCoreHelper.postBackgroundTask(task);
            return task.get(2, TimeUnit.SECONDS);
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+e);
            try {
                Class.forName(JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                FutureTask<String> task = new FutureTask<String>(new OaidLoader(context));
                JCoreHelper.postBackgroundTask(task);
                return task.get(2, TimeUnit.SECONDS);
            } catch (Throwable throwable) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+throwable);
            }
        }
        return "";
    }

    /**
     * Returns "" on the main thread or when hasSdkClass is false. Otherwise it returns the value
     * from queryAdvertisingId if non-empty, and logs and maps an empty or null value to "".
     */
    public static String getAdId(Context context) {
        if (isMainThread()) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        if (hasSdkClass()) {
            String adId = queryAdvertisingId(context);
            if (!TextUtils.isEmpty(adId)) {
                return adId;
            }
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Binds to a service chosen by a decoded action and package, takes one binder from the
     * connection's queue, and asks TokenBinderProxy for a string. It caches nothing itself;
     * getOaid does that. It returns "" on the main thread, on an empty action or package, when
     * bindService returns false, or on any caught Throwable.
     */
    public static String queryOaidService(Context context) {
        if (isMainThread()) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
        try {
            String action = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An empty decoded value stops the method before any Intent is built or any service is
            // bound.
            if (TextUtils.isEmpty(action)) return "";
            Intent intent = new Intent(action);
            String packageStr = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageStr)) return "";
            intent.setPackage(packageStr);
            BinderQueueConnection sConn = new BinderQueueConnection();
            // BIND_AUTO_CREATE asks the system to create the target service if it is not already
            // running.
            boolean isSuccess = context.bindService(intent, sConn, Context.BIND_AUTO_CREATE);
            if (isSuccess) {
                try {
                    // When this flag is set, no binder is waited for
                    if (sConn.connected) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return "";
                    }
                    // The binder is taken from the connection's binderQueue. The proxy's string is
                    // returned as is, null included, and getOaid turns null or empty into "".
                    IBinder binder = sConn.binderQueue.take();
                    TokenBinderProxy proxy = new TokenBinderProxy(binder);
                    String oaid = proxy.queryString();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+oaid);
                    return oaid;
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.getMessage());
                } finally {
                    // Unbinding in finally releases the connection after the return value is
                    // computed. It also runs after the early return on the connected flag and
                    // after a failure in take or the proxy call.
                    context.unbindService(sConn);
                }
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.toString());
        }
        return "";
    }

    /**
     * Returns "" for a null context and returns a non-null cachedServiceId at once. The package is
     * checked before the cache is set to "", so an empty package leaves the cache null and is
     * retried next time. An empty action, a false bindService or a thrown error instead leaves ""
     * cached.
     */
    public static String getServiceDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            if (cachedServiceId != null) {
                return cachedServiceId;
            }
            String packageStr = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageStr)) return "";
            cachedServiceId = "";
            String action = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(action)) return "";
            Intent intent = new Intent(action);
            intent.setPackage(packageStr);
            BinderWaitConnection conn = new BinderWaitConnection();
            boolean isSuccess = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (isSuccess) {
                try {
                    // NameBinderProxy.queryString supplies the id, and whatever it returns
                    // overwrites the "" placeholder. A null puts the cache back to null, so the
                    // next call binds again.
                    IBinder binder = conn.binderQueue.take();
                    NameBinderProxy proxy = new NameBinderProxy(binder);
                    String serviceId = proxy.queryString();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+serviceId);
                    cachedServiceId = serviceId;
                    return serviceId;
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.getMessage());
                } finally {
                    if (isSuccess) {
                        context.unbindService(conn);
                    }
                }
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{-60, 15, -59, 14, -31, 27, -24, 25}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } catch (Throwable t) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+t.toString());
        }
        return "";
    }

    /**
     * Same caching and binding order as getServiceDeviceId, with the id from
     * SupplierBinderProxy.getIdentifier. There is no null-context check: a null context fails at
     * bindService after the cache is already "", so "" stays cached. Only Exception is caught
     * outside the inner block.
     */
    public static String getSupplierId(Context context) {
        try {
            if (cachedSupplierId != null) {
                return cachedSupplierId;
            }
            String packageStr = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageStr)) return "";
            cachedSupplierId = "";
            String action = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(action)) return "";
            Intent intent = new Intent(action);
            intent.setPackage(packageStr);
            SupplierServiceConnection conn = new SupplierServiceConnection();
            boolean isSuccess = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (isSuccess) {
                try {
                    IBinder binder = conn.binderQueue.take();
                    SupplierBinderProxy proxy = new SupplierBinderProxy(binder);
                    String supplierId = proxy.getIdentifier();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+supplierId);
                    cachedSupplierId = supplierId;
                    return supplierId;
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
                } finally {
                    if (isSuccess) {
                        context.unbindService(conn);
                    }

                }
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{-44, 81, -43, 80, -15, 69, -8, 71}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
        return "";
    }

    /**
     * Runs ProviderReader's three queries in order and puts each non-empty answer under its own
     * decoded key, so all three empty gives "{}". Only JSONException is caught, returning whatever
     * was put so far. Any other exception reaches the caller, which in resolveIdentifier means a
     * logged error and "".
     */
    public static String getBuildInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            ProviderReader query = new ProviderReader(context);
            String back = query.queryDefault();
            String back1 = query.queryByPackageLegacy();
            String back2 = query.queryByPackage();
            if (!TextUtils.isEmpty(back)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back);
            }
            if (!TextUtils.isEmpty(back1)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back1);
            }
            if (!TextUtils.isEmpty(back2)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back2);
            }
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Binds by explicit package and class name through setClassName rather than by action.
     * RemoteIdProxy.queryIdentifier also receives the context. The class name is checked after the
     * cache is set to "", so an empty class name caches "" while an empty package leaves the cache
     * null.
     */
    public static String getMiitId(Context context) {
        try {
            if (cachedMiitId != null) {
                return cachedMiitId;
            }
            String packageStr = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageStr)) return "";
            cachedMiitId = "";
            String className = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(className)) return "";
            Intent intent = new Intent();
            intent.setClassName(packageStr, className);
            IdServiceConnection conn = new IdServiceConnection();
            boolean isSuccess = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (isSuccess) {
                try {
                    IBinder binder = conn.binderQueue.take();
                    RemoteIdProxy proxy = new RemoteIdProxy(binder);
                    String did = proxy.queryIdentifier(context);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + did);
                    cachedMiitId = did;
                    return did;
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
                } finally {
                    if (isSuccess) {
                        context.unbindService(conn);
                    }

                }
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{-15, -5, -16, -6, -44, -17, -35, -19}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
        return "";
    }

    /**
     * Same shape as getBuildInfo, using ThirdPartyReader: up to three entries, and "{}" when all
     * are empty.
     */
    public static String getThirdPartyInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            ThirdPartyReader query = new ThirdPartyReader(context);
            String back = query.queryDefault();
            String back1 = query.queryByPackageLegacy();
            String back2 = query.queryByPackage();
            if (!TextUtils.isEmpty(back)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back);
            }
            if (!TextUtils.isEmpty(back1)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back1);
            }
            if (!TextUtils.isEmpty(back2)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back2);
            }
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Same caching order as getSupplierId, with the id from SignedBinderProxy.queryIdentifier. The
     * Intent is built with one decoded action and then setAction replaces it with a second, so
     * only the second is used for the bind. Both must be non-empty, and either being empty leaves
     * "" cached.
     */
    public static String getActionServiceId(Context context) {
        try {
            if (cachedActionId != null) {
                return cachedActionId;
            }
            String packageStr = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageStr)) return "";
            cachedActionId = "";
            String action = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(action)) return "";
            Intent intent = new Intent(action);
            intent.setPackage(packageStr);
            String action1 = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(action1)) return "";
            intent.setAction(action1);
            SignedServiceConnection conn = new SignedServiceConnection();
            boolean isSuccess = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (isSuccess) {
                try {
                    IBinder binder = conn.binderQueue.take();
                    SignedBinderProxy proxy = new SignedBinderProxy(binder);
                    String serviceId = proxy.queryIdentifier(context);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+serviceId);
                    cachedActionId = serviceId;
                    return serviceId;
                } catch (Throwable t) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + t.getMessage());
                } finally {
                    if (isSuccess) {
                        context.unbindService(conn);
                    }
                }
            } else {
                Logger2.warn(StringDecoder.decode(new byte[]{6, -81, 7, -82, 35, -69, 42, -71}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
        return "";
    }

    /**
     * Same shape as getBuildInfo, but prepare("") is called on QueryInfoReader before its three
     * queries.
     */
    public static String getQueryInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            QueryInfoReader query = new QueryInfoReader(context);
            query.prepare("");
            String back = query.queryDefault();
            String back1 = query.queryByPackageLegacy();
            String back2 = query.queryByPackage();
            if (!TextUtils.isEmpty(back)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back);
            }
            if (!TextUtils.isEmpty(back1)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back1);
            }
            if (!TextUtils.isEmpty(back2)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), back2);
            }
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return json.toString();
    }

    /**
     * Sets the cache to "" before any decoding, so an empty action, package or class name also
     * caches "". The action Intent is copied and given an explicit ComponentName, so the bind
     * targets that component and keeps the action. A false bindService is not logged and simply
     * gives "". The id comes from RemoteServiceProxy.getVersion.
     */
    public static String getComponentId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            if (cachedComponentId != null) {
                return cachedComponentId;
            }
            cachedComponentId = "";
            String action = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(action)) return "";
            Intent intent1 = new Intent(action);
            String packageName = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(packageName)) return "";
            String className = JCoreHelper.reverseString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(className)) return "";
            ComponentName name = new ComponentName(packageName, className);
            Intent intent = new Intent(intent1);
            intent.setComponent(name);
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            BinderConnection conn = new BinderConnection();
            boolean isSucceed = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
            if (isSucceed) {
                try {
                    IBinder back = conn.binderQueue.take();
                    RemoteServiceProxy proxy = new RemoteServiceProxy(back);
                    String id = proxy.getVersion();
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + id);
                    cachedComponentId = id;
                    return id;
                } catch (Throwable e) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+e.getMessage());
                } finally {
                    if (isSucceed) {
                        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        context.unbindService(conn);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString());
        }
        return "";
    }

    /**
     * Delegates to DeviceInfoLoader.getDeviceIds with no caching here. resolveIdentifier returns
     * this text directly, and IdentifierTask parses it as JSON.
     */
    public static String getRomId(Context context) {
        return DeviceInfoLoader.getDeviceIds(context);
    }

    /**
     * A fresh ServiceClient is built for each uncached query. An exception from it leaves the
     * field null and reaches the caller, so the next call tries again.
     */
    public static String getPrimaryDeviceId(Context context) {
        if (cachedPrimaryId == null) {
            cachedPrimaryId = new ServiceClient(context).queryIdentifier();
            if (TextUtils.isEmpty(cachedPrimaryId)) {
                cachedPrimaryId = "";
            }
        }
        return cachedPrimaryId;
    }

    /**
     * Same pattern as getPrimaryDeviceId with its own field. All three getters call the same
     * ServiceClient query but cache separately, so each field triggers its own first query.
     */
    public static String getSecondaryDeviceId(Context context) {
        if (cachedSecondaryId == null) {
            cachedSecondaryId = new ServiceClient(context).queryIdentifier();
            if (TextUtils.isEmpty(cachedSecondaryId)) {
                cachedSecondaryId = "";
            }
        }
        return cachedSecondaryId;
    }

    /**
     * Third copy of the same pattern, cached in cachedTertiaryId. resolveIdentifier reaches it by
     * key or by PropertyChecker.isPropertyNotEqual().
     */
    public static String getTertiaryDeviceId(Context context) {
        if (cachedTertiaryId == null) {
            cachedTertiaryId = new ServiceClient(context).queryIdentifier();
            if (TextUtils.isEmpty(cachedTertiaryId)) {
                cachedTertiaryId = "";
            }
        }
        return cachedTertiaryId;
    }

    /**
     * Background job built by loadInfo. call passes to collectInfo and returns a JSONObject that
     * may be empty but is never null.
     */
    public static class IdentifierTask implements Callable {

        /**
         * Context used by every lookup this task makes.
         */
        public Context context;

        public IdentifierTask(Context context) {
            this.context = context;
        }

        public JSONObject collectInfo() {
            JSONObject info = new JSONObject();
            try {
                // getDeviceId's value must be JSON object text. A plain string such as "abc" makes
                // new JSONObject throw; the catch swallows it and the method returns the empty
                // object without reaching the OAID step.
                String sceneInfo = DeviceIdentifiers.getDeviceId(context);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})+sceneInfo);
                if (!TextUtils.isEmpty(sceneInfo)) {
                    info = new JSONObject(sceneInfo);
                } else {
                    // Falls back to the configured type when the SDK gave nothing
                    String type = ManufacturerHolder.DebugFlags.manufacturer;
                    // getIdentifier returns "" on the main thread, so this fallback yields data
                    // only when the task runs on another thread.
                    if (!TextUtils.isEmpty(type)) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        String res = DeviceIdentifiers.getIdentifier(context, type);
                        if (!TextUtils.isEmpty(res)) {
                            // The type's result must also be JSON object text. resolveIdentifier's
                            // unwrapped branches pass their source's text through unchanged.
                            info = new JSONObject(res);
                        }
                    }
                }

                // The OAID is added last, so it replaces any entry under the same decoded key from
                // the steps above. An empty OAID adds nothing.
                String oaid = DeviceIdentifiers.getOaid(context);
                if (!TextUtils.isEmpty(oaid)) {
                    info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
                }
            } catch (Throwable t) {
            }
            return info;
        }

        /**
         * Entry point used by FutureTask; it returns collectInfo's object.
         */
        @Override
        public Object call() {
            return collectInfo();
        }
    }
}
