/*
 * Routes an action aimed at a named component to the process where that component runs. The
 * component is either a Service or BroadcastReceiver class name, or one decoded special name
 * handled in-process. sendAction looks up the component's declared process and tries callRemote
 * first; if that gives no Bundle, it falls back to startComponent, which broadcasts or starts the
 * service. callRemote calls dispatchEvent directly when the caller already runs in the target
 * process. Otherwise it tries an IDataShare for that process, then a content provider call whose
 * URI getProcessName resolves and caches in the static processNames map.
 */
package cn.jiguang.bridge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.android.IDataShare;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.dispatch2.ConnectionManager;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JCoreInternalHelper;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.PackageUtils;
import cn.jpush.android.service.DataShare;
import cn.jpush.android.service.JCommonService;
import cn.jpush.android.service.PushReceiver;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class ComponentRouter {

    /**
     * Shared router, created on the first getInstance call.
     */
    public static ComponentRouter instance;

    /**
     * Maps a requested process name to the provider URI string found for it. Only non-empty
     * results are stored, so a process with no matching provider is looked up again on every call.
     */
    public static Map<String, String> processNames = new HashMap<String, String>();

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating a router.
     */
    public static ComponentRouter getInstance() {
        if (instance == null) {
            synchronized (ComponentRouter.class) {
                if (instance == null) {
                    instance = new ComponentRouter();
                }
            }
        }
        return instance;
    }

    // Resolves the content provider URI that runs in the given process; results are cached per process.
    public static String getProcessName(Context context, String processName) {
        // On a cache hit the stored URI is returned at once. An empty value is never cached, so
        // the check only filters misses.
        String key = processNames.get(processName);
        if (!TextUtils.isEmpty(key)) {
            return key;
        }

        // First candidate authority is the package name plus a decoded suffix. It is accepted only
        // if that provider's process equals the requested one; a missing provider compares as null
        // and falls through to the second candidate. processName must be non-null here.
        String name = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
        ProviderInfo provider = PackageUtils.findProviderByAuthority(context, context.getPackageName(), name);
        if (processName.equals(provider != null ? provider.processName : null)) {
            // Builds the URI string by placing the matched authority between a decoded prefix and
            // a decoded suffix.
            key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            // Second candidate authority uses another decoded suffix. If neither provider runs in
            // the requested process, "" is returned and nothing is cached.
            name = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            provider = PackageUtils.findProviderByAuthority(context, context.getPackageName(), name);
            if (!processName.equals(provider != null ? provider.processName : null)) {
                return "";
            }
            key = StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Caching here means later calls for the same process skip both package lookups.
        processNames.put(processName, key);
        return key;
    }

    /**
     * Handles an action inside the current process. It returns a Bundle when the action was
     * handled and null when the component or action is unknown or anything throws, since every
     * Throwable is caught and logged.
     */
    public Bundle dispatchEvent(Context context, String component, String action, Bundle data) {
        try {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
            // The decoded special component is not a class; its action picks between a
            // running-state query and an event forward.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(component)) {
                if (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Answers the query with a Bundle holding one boolean taken from
                    // ConnectionManager.
                    boolean running = ConnectionManager.getInstance().isRunning();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), running);
                    return bundle;
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // The event action reads four fields from data. A null data throws here, which
                    // is caught below and yields null.
                    int eventId = data.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String type = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String commandData = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Bundle map = data.getBundle(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + eventId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + type
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + commandData
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + map);
                    // Only a Bundle result is passed back. Any other result, including null,
                    // becomes null, which sendAction treats as not delivered and so moves on to
                    // startComponent.
                    Object object = JCoreManager.onEvent(context, commandData, eventId, type, map);
                    if (object instanceof Bundle) {
                        return (Bundle) object;
                    } else {
                        return null;
                    }
                } else {
                    // Unknown action for the special component: logged, then null is returned.
                    Logger2.error(StringDecoder.decode(new byte[]{-70, -24, -107, -42, -125, -64, -98, -62, -107, -41},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                }
                return null;
            } else if (BroadcastReceiver.class.isAssignableFrom(Class.forName(component))
                    || Service.class.isAssignableFrom(Class.forName(component))) {
                // JCommonService subclasses are never instantiated here. The action and data go to
                // JCoreInternalHelper.onEvent with fixed arguments, and an empty Bundle reports
                // success.
                if (JCommonService.class.isAssignableFrom(Class.forName(component))) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                    JCoreInternalHelper.getInstance().onEvent(context,
                            StringDecoder.decode(new byte[]{}, new byte[]{}), 2, true, action, data);
                    return new Bundle();
                } else {
                    // For other receivers and services, an explicit intent is built that carries
                    // the action and extras, is limited to this package, and is tagged with the
                    // package name as a category.
                    Intent intent = new Intent(action);
                    intent.setClass(context, Class.forName(component));
                    if (data != null) {
                        intent.putExtras(data);
                    }
                    intent.setPackage(context.getPackageName());
                    intent.addCategory(context.getPackageName());
                    // PushReceiver subclasses are handed to ActionManager.handleMessage with a
                    // string read from data, or null when data is null, instead of being
                    // instantiated.
                    if (PushReceiver.class.isAssignableFrom(Class.forName(component))) {
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                        String extra_message = null;
                        if (data != null) {
                            extra_message = data.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        ActionManager.getInstance().handleMessage(context, extra_message, intent);
                    } else if (BroadcastReceiver.class.isAssignableFrom(Class.forName(component))) {
                        // Any other receiver gets a fresh instance from its no-arg constructor,
                        // and onReceive runs synchronously on the calling thread rather than
                        // through a broadcast.
                        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                        ((BroadcastReceiver)Class.forName(component).newInstance()).onReceive(context, intent);
                    } else {
                        // A service gets a new instance and onStartCommand is called directly with
                        // flags 0 and startId 0. onCreate is not called on that instance here.
                        Logger2.debug(StringDecoder.decode(new byte[]{-114, 73, -95, 119, -73, 97, -86, 99, -95, 118},
                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
                        ((Service)Class.forName(component).newInstance()).onStartCommand(intent, 0, 0);
                    }
                    // An empty Bundle marks the receiver or service path as handled.
                    return new Bundle();
                }
            } else {
                // A class that is neither a receiver nor a service is logged and yields null. A
                // class name that cannot be loaded throws and is caught below.
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + component
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + action);
            }
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;
    }

    /**
     * Returns true once any route reports delivery. Every failure, thrown or not, ends in the
     * error log and false.
     */
    public boolean sendAction(Context context, String component, String action, Bundle data) {
        Class<?> cls = null;
        String processName = null;
        String log = component + StringDecoder.decode(new byte[]{}, new byte[]{}) + action;

        try {
            // If the class cannot be loaded, cls and processName stay null. callRemote then
            // returns null for the empty process name and startComponent returns false, so the
            // call ends false.
            cls = Class.forName(component);
            // The process name comes from the component's manifest entry, resolved by service or
            // receiver type.
            if (Service.class.isAssignableFrom(cls)) {
                processName = PackageUtils.getServiceProcessNameByClassName(context, component);
            } else if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                processName = PackageUtils.getReceiverProcessName(context, component);
            }
        } catch (Throwable e) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    log + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        try {
            // Any non-null Bundle, even an empty one, counts as delivered, so startComponent is
            // skipped.
            Bundle bundle = callRemote(context, component, action, data, processName);
            if (bundle != null) {
                return true;
            }

            // Fallback through the system: broadcast or startService using the loaded class.
            boolean success = startComponent(context, cls, action, data);
            if (success) {
                return true;
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }

        // Reached when both routes failed or one threw.
        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
        return false;
    }

    /**
     * Returns false for a null class or for a class that is neither a receiver nor a service. A
     * receiver counts as delivered as soon as sendBroadcast returns, since that call gives no
     * result.
     */
    private boolean startComponent(Context context, Class cls, String action, Bundle data) {
        if (cls == null) {
            return false;
        }
        String log = cls.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + action;
        try {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            intent.setAction(action);
            intent.setPackage(context.getPackageName());
            if (data != null) {
                intent.putExtras(data);
            }
            if (BroadcastReceiver.class.isAssignableFrom(cls)) {
                context.sendBroadcast(intent);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                return true;
            } else if (Service.class.isAssignableFrom(cls)) {
                // startService returns null when the service could not be found, which is logged
                // as a warning and reported as false. Exceptions from this call are caught below.
                ComponentName cpm = context.startService(intent);
                if (cpm != null) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                    return true;
                } else {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return false;
    }

    /**
     * Returns null when no IDataShare exists for the process, or when the call throws, so the
     * caller moves on to the content provider.
     */
    private Bundle sendViaDataShare(String component, String action, Bundle data, String processName) {
        String log = component + StringDecoder.decode(new byte[]{}, new byte[]{}) + action;
        try {
            IDataShare share = DataShare.getInstance(processName);
            if (share != null) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                // Only the special component uses execute, whose Bundle is returned as-is. A null
                // result there also sends callRemote on to the provider. Other components fire
                // onAction and report success with an empty Bundle.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(component)) {
                    return share.execute(component, action, data);
                } else {
                    share.onAction(component, action, data);
                }
                return new Bundle();
            } else {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        processName + StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + log
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;
    }

    private Bundle callContentProvider(Context context, String component, String action, Bundle data, String processName) {
        String log = component + StringDecoder.decode(new byte[]{}, new byte[]{}) + action;
        try {
            // ContentResolver.call needs API level 11; below that this method always returns null.
            if (Build.VERSION.SDK_INT >= 11) {
                // An empty string means no provider runs in the target process, so no call is
                // made.
                String providerUri = getProcessName(context, processName);
                if (!TextUtils.isEmpty(providerUri)) {
                    Uri uri = Uri.parse(providerUri);
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + providerUri
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + log);
                    // Passes the component as the method name, the action as the argument, and
                    // data as extras to the provider in the other process.
                    return context.getContentResolver().call(uri, component, action, data);
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return null;
    }

    /**
     * Needs both the target and the current process name; if either is empty it returns null.
     * Example: target "app:svc" and current "app" differ, so DataShare is tried and then the
     * provider. If both are "app", dispatchEvent runs directly.
     */
    public Bundle callRemote(Context context, String component, String action, Bundle data, String processName) {
        if (!TextUtils.isEmpty(processName)) {
            String currentProcessName = PackageUtils.getProcessName(context);
            if (!TextUtils.isEmpty(currentProcessName)) {
                if (currentProcessName.equals(processName)) {
                    // In the same process, dispatchEvent's result is returned even when null,
                    // without trying the cross-process channels.
                    return dispatchEvent(context, component, action, data);
                } else {
                    Bundle bundle = sendViaDataShare(component, action, data, processName);
                    if (bundle != null) {
                        return bundle;
                    }
                    bundle = callContentProvider(context, component, action, data, processName);
                    if (bundle != null) {
                        return bundle;
                    }
                }
            }
        }
        return null;
    }

}
