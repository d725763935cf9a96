/*
 * Turns the app's own Android components on or off through PackageManager and checks whether
 * intents resolve to suitable activities or services. setComponentsEnabled drives the toggling: it
 * finds the daemon service by action and toggles it, toggles the download provider directly, and
 * toggles DActivity and a class loaded by name only when isActivityResolvable finds a matching
 * activity. isVerified and isActivityResolvable store their first answer in static Boolean fields
 * and reuse it on later calls. buildServiceEntry and checkActivityIntent test another package's
 * permission, metadata, service, exported and enabled flags and theme. Most methods catch
 * Throwable and report failure as null, false or a plain return.
 */
package cn.jiguang.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.af.IntentInfo;
import cn.jiguang.utils.ByteStrings;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.ManufacturerHolder;
import cn.jiguang.log2.Logger2;
import cn.jpush.android.service.DActivity;
import cn.jpush.android.service.DaemonService;
import cn.jpush.android.service.DownloadProvider;

import java.util.ArrayList;

import app.main.module.codec.StringDecoder;

public class ComponentController {

    /**
     * Null until isActivityResolvable first runs, then holds its result. Because the field is
     * public, setting it back to null makes the next call resolve again.
     */
    public static Boolean activityResolvable = null;
    /**
     * Works like activityResolvable but for isVerified: null means not computed yet, and a stored
     * false is returned just like a stored true.
     */
    public static Boolean verified = null;
    /**
     * Packages for which checkActivityIntent still accepts a disabled activity. It is filled once
     * in the static block and looked up by exact string match.
     */
    public static final ArrayList<String> blacklist = new ArrayList<String>();
    /**
     * Lowercased once here so that verifySignature, which also lowercases the runtime value,
     * compares the two without regard to case.
     */
    public static final String expectedSignature = StringDecoder.decode(
            new byte[] {}, new byte[] {}).toLowerCase();

    static {
        // Runs once when the class loads, so the list holds one entry before any method can read
        // it.
        blacklist.add(ByteStrings.decode(new byte[] {}));
    }



    /**
     * Toggles the service first and the provider second; the activity-side components are handled
     * only if a matching activity resolves. Because that result is cached, a later call takes the
     * same branch even if installed apps change.
     */
    public static void setComponentsEnabled(Context context, boolean enable) {
        // DaemonService
        enableServiceByAction(context, enable,
                StringDecoder.decode(new byte[] {}, new byte[] {}), DaemonService.class);
        setComponentEnabledState(context, enable, DownloadProvider.class);
        // This local shadows the static field of the same name; the cached answer is read through
        // the getter.
        boolean activityResolvable = isActivityResolvable(context);
        if (activityResolvable) {
            // DActivity is toggled before the class lookup, so a failed lookup below leaves
            // DActivity changed anyway.
            setComponentEnabled(context, enable, DActivity.class);
            try {
                // Passing false as the initialize flag loads the class without running its static
                // initializers. A missing class ends in the catch, which only logs.
                Class<?> componentClass = Class.forName(
                        StringDecoder.decode(new byte[] {}, new byte[] {}),
                        false, context.getClassLoader());
                setComponentEnabled(context, enable, componentClass);
            } catch (Throwable e) {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }

    /**
     * 设置组件的启用状态
     *
     * @param componentCls 组件类
     */
    public static void setComponentEnabled
    (Context context, boolean enable, Class componentCls) {
        // Any exception from building the ComponentName or from PackageManager is caught and
        // logged, so callers never see a failure.
        try {
            if (context == null) {
                Logger2.warnNoConsole(StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            // The PackageManager comes from the application context, and the ComponentName takes
            // the package of the context passed in; both name this app.
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.warnNoConsole(StringDecoder.decode(
                        new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            // enable true maps to COMPONENT_ENABLED_STATE_ENABLED (1) and false to
            // COMPONENT_ENABLED_STATE_DISABLED (2). A component still at its manifest default (0)
            // never equals either value, so it always gets an explicit write.
            int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            ComponentName componentName = new ComponentName(
                    context, componentCls);
            // Despite its name, this holds the component's current setting, which is compared with
            // the wanted state.
            int expectedState = pm.getComponentEnabledSetting(componentName);
            // Returning early when the states already match avoids a redundant PackageManager
            // write.
            if (expectedState == state) {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        componentName.getClassName() + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                        enable + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            } else {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        componentName + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                        state);
            }
            // DONT_KILL_APP keeps the app's process running while the component state changes.
            pm.setComponentEnabledSetting(componentName,
                    state, PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + tr.getMessage());
        }
    }

    /**
     * Finds the service in this app that answers the given action and changes it only if its class
     * equals componentCls or extends it. The manifest entry itself is toggled, not componentCls.
     */
    public static void enableServiceByAction(Context context, boolean enable,
                                              String action, Class componentCls) {
        try {
            if (context == null) {
                Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            String packageName = context.getPackageName();
            int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.setAction(action);
            // GET_DISABLED_COMPONENTS lets a service that an earlier call disabled still resolve.
            // Without it, re-enabling would end at the null check below.
            ResolveInfo ri = pm.resolveService(intent, PackageManager.GET_DISABLED_COMPONENTS);
            if (ri == null) {
                Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            ServiceInfo si = ri.serviceInfo;
            if (si == null) {
                return;
            }
            String name = si.name;
            if (TextUtils.isEmpty(name)) {
                return;
            }
            Class serviceClass = null;
            try {
                // Class.forName loads and initializes the declared class with this class's loader;
                // a name with no class behind it goes to the ClassNotFoundException handler.
                serviceClass = Class.forName(name);
                if (serviceClass == null) {
                    return;
                }
                // For example, a manifest service that extends DaemonService passes this test and
                // is toggled, while an unrelated class only gets a warning.
                if (componentCls.isAssignableFrom(serviceClass)) {
                    // Built from the resolved ServiceInfo so that the exact declared entry is
                    // written, even when it is a subclass of componentCls.
                    ComponentName componentName = new ComponentName(si.packageName, si.name);
                    Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                            componentName + StringDecoder.decode(new byte[] {}, new byte[] {}) + state);
                    // As in setComponentEnabled, the write is skipped when the current setting
                    // already equals the target.
                    if (pm.getComponentEnabledSetting(componentName) == state) {
                        Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                                enable + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return;
                    }
                    pm.setComponentEnabledSetting(componentName, state,
                            PackageManager.DONT_KILL_APP);
                } else {
                    // When the types don't match, the service is left as it is.
                    Logger2.warnNoConsole(StringDecoder.decode(new byte[] {
                            (byte) 0, (byte) -39, (byte) 43, (byte) -27, (byte) 47,
                            (byte) -51, (byte) 37, (byte) -29, (byte) 58, (byte) -31,
                            (byte) 36, (byte) -21, (byte) 36, (byte) -6, (byte) 2,
                            (byte) -21, (byte) 38, (byte) -2, (byte) 47, (byte) -4
                    }, new byte[] {}),
                            StringDecoder.decode(new byte[] {}, new byte[] {}) +
                            name + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                            componentCls.getName());
                }
            } catch (ClassNotFoundException e) {
                Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + name);
            }
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + tr.getMessage());
        }
    }

    /**
     * The first result, including false from an exception inside verifySignature, stays for the
     * life of the process unless the field is reset.
     */
    public static boolean isVerified(Context context) {
        if (verified != null) {
            return verified;
        } else {
            verified = verifySignature(context);
            return verified;
        }
    }

    /**
     * The action is fixed here, so the cached field answers only for that single action.
     */
    public static boolean isActivityResolvable(Context context) {
        if (activityResolvable != null) {
            return activityResolvable;
        } else {
            activityResolvable = hasActivityForAction(context,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            return activityResolvable;
        }
    }

    /**
     * Reads the signature from ManufacturerHolder.DebugFlags and compares its lowercase form with
     * expectedSignature. A null or empty value returns false, and the context argument is not
     * used.
     */
    public static boolean verifySignature(Context context) {
        try {
            String sigMD5 = ManufacturerHolder.DebugFlags.signature;
            if (!TextUtils.isEmpty(sigMD5)) {
                if (TextUtils.equals(expectedSignature, sigMD5.toLowerCase())) {
                    return true;
                }
            }
        } catch (Throwable e) {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + e);
        }
        return false;
    }

    /**
     * The intent carries the action plus a category equal to this app's package name but no target
     * package. resolveActivity therefore searches every installed app, and any match counts. A
     * null context throws inside the try and yields false.
     */
    public static boolean hasActivityForAction(Context context, String action) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent is = new Intent(action);
            String packageName = context.getPackageName();
            is.addCategory(packageName);
            ResolveInfo ri = pm.resolveActivity(is, 0);
            if (ri != null) {
                return true;
            }
        } catch (Throwable e) {
            Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
        }
        return false;
    }

    /**
     * Returns an IntentInfo for packageName only when every check passes, and null in every other
     * case, including a package that is not installed.
     */
    public static IntentInfo buildServiceEntry(Context context, PackageManager pm, String packageName,
                                               String action) {
        if (pm == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // The permission checked is the package name plus a suffix. checkPermission returns 0
            // (PERMISSION_GRANTED) when the package holds it, and that value is tested below.
            final int permRet = pm.checkPermission(packageName + StringDecoder.decode(new byte[] {}, new byte[] {}),
                    packageName);
            ApplicationInfo ai = pm.getApplicationInfo(packageName,
                    PackageManager.GET_META_DATA);
            // Metadata must be present, though none of its keys are read here.
            if (ai == null || ai.metaData == null) {
                return null;
            }
            String appKey = JCoreHelper.getAppKey(context);
            Intent it = new Intent();
            it.setClassName(packageName, StringDecoder.decode(new byte[] {}, new byte[] {}));
            ResolveInfo ri = pm.resolveService(it, 0);
            boolean hasDataService = ri != null;
            // The app key comes from this app's context, not from the target package. A key of 23
            // or 25 characters rejects every package.
            if (permRet != 0 || !hasDataService || TextUtils.isEmpty(appKey) || appKey.length() != 24) {
                return null;
            }
            // The constructor gets the plain package name, and the next line then adds a suffix to
            // the packageName field.
            IntentInfo ii =
                    new IntentInfo(packageName, action, ai.targetSdkVersion);
            ii.packageName = packageName + StringDecoder.decode(new byte[] {}, new byte[] {});
            return ii;
        } catch (PackageManager.NameNotFoundException ex) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ex.toString());
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + e.getMessage());
        }
        return null;
    }

    /**
     * Changes the caller's intent in place: it always sets the package and, when jpush is false,
     * also replaces the action and adds a category equal to the package name. The caller sees
     * these changes after the call.
     */
    public static boolean checkActivityIntent(Context context, String packageName, Intent it,
                                              boolean jpush) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            it.setPackage(packageName);
            if (!jpush) {
                String action = StringDecoder.decode(new byte[] {}, new byte[] {});
                it.setAction(action);
                it.addCategory(packageName);
            }
            // Flags 0 leave out disabled components from resolution.
            ResolveInfo ri = pm.resolveActivity(it, 0);
            if (ri == null) {
                Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + it);
                return false;
            }
            Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ri.activityInfo.name +
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ri.activityInfo.theme +
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ri.activityInfo.exported +
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ri.activityInfo.enabled);
            // An activity that is not exported is always rejected. A disabled one is rejected only
            // when its package is not blacklisted, so a blacklisted, exported, disabled activity
            // passes this check.
            if (!ri.activityInfo.exported || (isNotBlacklisted(packageName) && !ri.activityInfo.enabled)) {
                Logger2.warn(StringDecoder.decode(new byte[] {
                        (byte) 116, (byte) -108, (byte) 95, (byte) -88, (byte) 91,
                        (byte) -128, (byte) 81, (byte) -82, (byte) 78, (byte) -84,
                        (byte) 80, (byte) -90, (byte) 80, (byte) -73, (byte) 118,
                        (byte) -90, (byte) 82, (byte) -77, (byte) 91, (byte) -79
                }, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
            // The theme must be exactly the Theme_Translucent_NoTitleBar resource id. An activity
            // with theme 0, which takes the application's theme, fails here.
            if (ri.activityInfo.theme != android.R.style.Theme_Translucent_NoTitleBar) {
                Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        ri.activityInfo.name + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
            Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + it);
            return true;
        } catch (Throwable ex) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + ex);
        }
        return false;
    }

    /**
     * Returns true when packageName is not in the list. Matching uses equals, so case and
     * whitespace must match exactly.
     */
    public static boolean isNotBlacklisted(String packageName) {
        boolean contains = blacklist.contains(packageName);
        Logger2.info(StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                packageName + StringDecoder.decode(new byte[] {}, new byte[] {}) + !contains);
        return !contains;
    }


    /**
     * Same logic as setComponentEnabled; setComponentsEnabled uses it for the download provider.
     */
    public static void setComponentEnabledState(Context context, boolean enable, Class componentCls) {
        try {
            if (context == null) {
                Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            Context appContext = context.getApplicationContext();
            PackageManager pm = appContext.getPackageManager();
            if (pm == null) {
                Logger2.warnNoConsole(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            }
            int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
            // Both this ComponentName and the PackageManager name this app's own package.
            ComponentName componentName = new ComponentName(context, componentCls);
            int expectedState = pm.getComponentEnabledSetting(componentName);
            if (expectedState == state) {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        componentName.getClassName() + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                        enable + StringDecoder.decode(new byte[] {}, new byte[] {}));
                return;
            } else {
                Logger2.debug(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        componentName + StringDecoder.decode(new byte[] {}, new byte[] {}) +
                        state);
            }
            pm.setComponentEnabledSetting(
                    componentName, state, PackageManager.DONT_KILL_APP);
        } catch (Throwable tr) {
            Logger2.warn(StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) + tr.getMessage());
        }
    }
}
