/*
 * Gathers device, network and registration values for the SDK's records, and reads or writes its
 * stored settings through SharedPrefs. Most getters read one Setting or hand off to JCoreManager,
 * DeviceIdStore, BridgeInfo or the device4 DeviceInfo, and a few fall back to a second source when
 * the first is empty. addCommonFields stamps a JSON object with a time from
 * NetStats.getCurrentSeconds, a value from the caller and a stored string. hookActivityLifecycle
 * registers lifecycle callbacks in the main process, guarded by the shared
 * JConstants.isInstrumentationHookFailed flag. shouldReport gates reporting on a stored switch and
 * on a stored start time plus interval.
 */
package cn.jiguang.device5;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.analytics.page.ActivityLifecycle;
import cn.jiguang.analytics.page.JOperateActivityLifecycle;
import cn.jiguang.api.JCoreManager;
import cn.jiguang.bridge.BridgeInfo;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;
import cn.jiguang.identity.DeviceIdStore;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;
import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.FileUtil;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util3.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {


    /**
     * Hands back ActionManager's map as it is; addAction below passes its pairs to the same
     * ActionManager.
     */
    public static Object getActionMap() {
        return ActionManager.getActionMap();
    }


    /**
     * Reads the named file from the app's files through FileUtil and parses its text as a JSON
     * object. It returns null for an empty name, for blank content, or for any failure while
     * reading or parsing, so callers must check for null. Nothing is thrown to the caller.
     */
    public static JSONObject readCachedJson(Context context, String str) {
        try {
            if (TextUtils.isEmpty(str)) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            String readDecodedFile = FileUtil.readDecodedFile(FileUtil.getAppFile(context, str));
            // Blank content returns null before any parse is attempted.
            if (StringUtils.isBlank(readDecodedFile)) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }
            // trim strips surrounding whitespace, such as a trailing newline, before parsing.
            // Malformed text throws JSONException, which the catch below turns into null.
            return new JSONObject(readDecodedFile.trim());
        } catch (Throwable th) {
            // The log line carries the file name and the throwable.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
            return null;
        }
    }


    /**
     * Fills the object that was passed in and returns that same object. A null argument gets a new
     * object, so the result is never null. A JSONException on a put is logged, and the object
     * comes back with whatever fields were added before the failure.
     */
    public static JSONObject addCommonFields(Context context, JSONObject jSONObject, String str) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        try {
            // The time is the local clock shifted by NetStats' saved offset and then divided by
            // 1000. For example, a 5,000 ms offset on a local 1,000,000 ms gives 1005.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetStats.getCurrentSeconds(context));
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
            // This is the same setting that getDefaultStringAlt reads.
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SharedPrefs.get(context, Setting.createDefaultEmptyStringAlt()));
        } catch (JSONException e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e);
        }
        return jSONObject;
    }


    /**
     * Synchronized so two threads cannot both pass the flag check and register the callbacks
     * twice. It acts only while isInstrumentationHookFailed is true, on API 14 or higher where
     * registerActivityLifecycleCallbacks exists, and only when the context is the Application
     * itself.
     */
    public static synchronized void hookActivityLifecycle(Context context) {
        try {
            if (JConstants.isInstrumentationHookFailed && Build.VERSION.SDK_INT >= 14 && (context instanceof Application)) {
                String processName = PackageUtils.getProcessName(context);
                String packageName = context.getPackageName();
                // Registration happens only in the main process, whose name equals the package
                // name. Other processes log and leave the flag true, so a later call from the main
                // process can still register.
                if (processName != null && packageName != null && context.getPackageName().equals(processName)) {
                    // Clearing the flag first turns every later call into a no-op once
                    // registration has started.
                    JConstants.isInstrumentationHookFailed = false;
                    ActivityLifecycle activityLifecycle = new ActivityLifecycle();
                    ((Application) context).registerActivityLifecycleCallbacks(activityLifecycle);
                    ((Application) context).registerActivityLifecycleCallbacks(new JOperateActivityLifecycle());
                    // Callbacks see only the events that follow their registration, so an activity
                    // already on screen would otherwise go unseen.
                    Activity topActivity = PackageUtils.getTopActivity(context);
                    // replay the lifecycle for an activity that is already showing
                    if (topActivity != null && ActivityLifecycle.activityTaskCount == 0) {
                        // The replay follows the platform's order of create, start, resume, with a
                        // null saved state as for a fresh activity.
                        activityLifecycle.onActivityCreated(topActivity, null);
                        activityLifecycle.onActivityStarted(topActivity);
                        activityLifecycle.onActivityResumed(topActivity);
                    }
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{}) + processName);
                    return;
                }
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + processName);
            }
        } catch (Throwable th) {
            Logger2.fatal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
            // Any throwable sets the flag back to true, so a later call can try again.
            JConstants.isInstrumentationHookFailed = true;
        }
    }


    /**
     * Forwards the intent's extras to JCoreManager.onEvent with code 3 only when the action equals
     * one fixed action. Any other action, or a null intent, is only logged. A throwable is caught
     * and only its message is logged.
     */
    public static void handleIntentEvent(Context context, Intent intent) {
        try {

            if (intent != null && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(intent.getAction())) {
                JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 3, StringDecoder.decode(new byte[]{}, new byte[]{}), intent.getExtras());
                return;
            }
            // For a null intent, a fixed placeholder is logged instead of calling getAction.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (intent == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : intent.getAction()));
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }


    public static void reportEvent(Context context, Object obj) {
        // Passes obj through with code 14 and nulls for the other two arguments. Nothing is caught
        // here, so failures reach the caller.
        JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 14, null, null, obj);
    }


    public static void addAction(String str, String str2) {
        ActionManager.addAction(str, str2);
    }


    /**
     * Reads the same Setting whose emptiness NetStats.isDataAvailable checks. getCacheKey returns
     * this value.
     */
    public static String getAppKey(Context context) {
        return SharedPrefs.get(context, Setting.createEnabledEmptyStringOther());
    }


    /**
     * Reads through SharedPrefs.fetch rather than get, which the other getters here use.
     */
    public static String getDefaultEmptyString(Context context) {
        return SharedPrefs.fetch(context, Setting.createDefaultEmptyString());
    }


    /**
     * This is the same setting that addCommonFields puts into every object.
     */
    public static String getDefaultStringAlt(Context context) {
        return SharedPrefs.get(context, Setting.createDefaultEmptyStringAlt());
    }


    public static String getBridgeId(Context context) {
        return BridgeInfo.getId(context);
    }


    /**
     * This is the same Setting that NetStats.isDataAvailable requires to be above zero.
     */
    public static long getLongSetting(Context context) {
        return SharedPrefs.get(context, Setting.createEnabledLongZeroAlt()).longValue();
    }


    public static String getBridgeName(Context context) {
        return BridgeInfo.getName(context);
    }


    public static String getDeviceIdOrSetting(Context context) {
        // The stored value wins. DeviceIdStore is asked only when that value is null or empty,
        // since TextUtils.isEmpty covers both.
        String str = SharedPrefs.get(context, Setting.createEnabledEmptyString());
        return TextUtils.isEmpty(str) ? DeviceIdStore.getDeviceId(context) : str;
    }


    public static String getRegisterValue(Context context) {
        String str = SharedPrefs.get(context, Setting.createEnabledRequiredEmptyStringAlt());
        // Two stored settings are tried in turn. The second is returned as it is, even when empty.
        return TextUtils.isEmpty(str) ? SharedPrefs.get(context, Setting.createEnabledEmptyStringThird()) : str;
    }


    public static Object getStatsMap(Context context) {
        // Each call builds a fresh map of three stored values: a string, a boxed long and a boxed
        // int. The int is the same setting that getIntDefault reads.
        HashMap map = new HashMap();
        String str = SharedPrefs.get(context, Setting.createEnabledDefaultKeyString());
        long longValue = SharedPrefs.get(context, Setting.createEnabledDefaultKeyLongMinusOne()).longValue();
        int intValue = SharedPrefs.get(context, Setting.createEnabledDefaultKeyIntMinusOne()).intValue();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Long.valueOf(longValue));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.valueOf(intValue));
        return map;
    }


    public static int getIntSetting(Context context) {
        return SharedPrefs.get(context, Setting.createEnabledIntMinusOneAlt()).intValue();
    }


    /**
     * A stored switch that is explicitly false stops reporting, while a null switch does not.
     * Otherwise longValue2 is used as a start time in milliseconds and longValue as an interval
     * added to it.
     */
    public static boolean shouldReport(Context context) {
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Boolean bool = SharedPrefs.get(context, Setting.createTrueBoolean());
        if (bool != null && !bool.booleanValue()) {
            String disabledMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), disabledMessage);
            return false;
        }
        long longValue = SharedPrefs.get(context, Setting.createLongZeroAlt()).longValue();
        long longValue2 = SharedPrefs.get(context, Setting.createLongZero()).longValue();
        String intervalMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), intervalMessage + longValue2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + longValue);
        if (longValue2 > 0) {
            if (longValue > 0) {
                // With a start time and a positive interval, the result turns true once the
                // interval has passed. A start of 1,000,000 and an interval of 60,000 give false
                // until the clock passes 1,060,000. An interval of zero or below gives true at
                // once.
                return System.currentTimeMillis() > longValue2 + longValue;
            }
            return true;
        }
        // no start time stored yet: record the current time
        SharedPrefs.putAll(context, Setting.createLongZero().setValue(Long.valueOf(System.currentTimeMillis())));
        // On the first call the start time is recorded as now. The result is true only when no
        // positive interval is set; with one, later calls wait for the interval to pass from now.
        return longValue <= 0;
    }


    /**
     * This is the same int setting that getStatsMap puts into its map.
     */
    public static int getIntDefault(Context context) {
        return SharedPrefs.get(context, Setting.createEnabledDefaultKeyIntMinusOne()).intValue();
    }

    // the members its callers name: the registration the core got from the server (kept by
    // JCoreManager), and the device's own values
    public static long getUpdateTime(Context context) {
        // Returns JCoreManager's uid, the same value as getRegistrationId below. The context is
        // not used.
        return JCoreManager.getUid();
    }

    public static long getRegistrationId(Context context) {
        return JCoreManager.getUid();
    }

    public static String getStateInfo(Context context) {
        // Returns JCoreManager's registration id, the same value that collect returns.
        return JCoreManager.getRegistrationId();
    }

    public static String collect(Context context) {
        return JCoreManager.getRegistrationId();
    }

    public static String getSessionKey(Context context) {
        // Returns JCoreManager's password; the context is not used.
        return JCoreManager.getPassword();
    }

    public static String getDeviceId(Context context) {
        return DeviceIdStore.getDeviceId(context);
    }

    public static String getAndroidId(Context context) {
        try {
            // Any throwable gives "". A null from Settings.Secure is passed through as null.
            return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        try {
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Gives "" when there is no TelephonyManager or no SIM operator value.
            return tm == null || tm.getSimOperator() == null ? "" : tm.getSimOperator();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getNetworkType(Context context) {
        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Gives "" when there is no active network or it is not connected. Otherwise it
            // returns the type name, such as "WIFI" or "MOBILE".
            return info == null || !info.isConnected() ? "" : info.getTypeName();
        } catch (Throwable t) {
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        return PackageUtils.isNetworkAvailable(context);
    }

    public static String getRegion(Context context) {
        // Locale.toString joins language and country, such as "zh_CN". This reads the device's
        // locale, not a stored region.
        return java.util.Locale.getDefault().toString();
    }

    // the key the app's shared records are kept under: its app key
    public static String getCacheKey(Context context) {
        return getAppKey(context);
    }

    public static String getMacAddress(Context context) {
        try {
            java.net.NetworkInterface wlan = java.net.NetworkInterface.getByName("wlan0");
            // Only the wlan0 interface is read. A missing interface or a null hardware address
            // gives "".
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : address) {
                if (sb.length() > 0) {
                    sb.append(':');
                }
                // Each byte becomes two lowercase hex digits, and the bytes are joined with
                // colons. The bytes 0x0A and 0xFF give "0a:ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getOsVersion(Context context) {
        return cn.jiguang.device4.DeviceInfo.getOsVersion();
    }

    public static String getDeviceModel(Context context) {
        return cn.jiguang.device4.DeviceInfo.getDeviceModel();
    }

    public static String getLanguage(Context context) {
        return java.util.Locale.getDefault().getLanguage();
    }

    public static String getBuildInfo(Context context) {
        // Build.DISPLAY is the build's display id; null becomes "".
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }

    // the screen's size in pixels, width*height
    public static String getScreenInfo(Context context) {
        try {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // These are the resources' current metrics, so 1080 by 2340 pixels gives "1080*2340".
            return metrics.widthPixels + "*" + metrics.heightPixels;
        } catch (Throwable t) {
            return "";
        }
    }

    // the screen's density in dots per inch
    public static String getDisplayInfo(Context context) {
        try {
            // The density is the integer densityDpi as text, such as "480".
            return String.valueOf(context.getResources().getDisplayMetrics().densityDpi);
        } catch (Throwable t) {
            return "";
        }
    }
}
