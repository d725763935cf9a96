/*
 * Gathers build, app and identifier values for the running device into one shared, lazily created
 * object and turns them into JSON. getInstance creates the single instance under a lock, and the
 * constructor runs init once. init reads Build constants directly and fills each gated field only
 * when ActionRules allows that field's numeric action code. toJson then copies every field out.
 * The app version is cached in a static field shared by all callers, so getAppVersion keeps
 * querying package info until a non-null version name has been stored.
 */
package cn.jiguang.ao;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import cn.jiguang.config3.CommandDispatcher;
import cn.jiguang.control.ActionRules;
import cn.jiguang.h.CoreInfoProvider;
import cn.jiguang.internal.JConstants;
import cn.jiguang.log2.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Collects device and application information.
 */
public class DeviceInfo {


    /**
     * 设备系统版本及 SDK 版本
     */
    public String osVersion;

    /**
     * 设备型号
     */
    public String model;

    /**
     * Filled from readReflectedValue only when action 2001 is allowed; null otherwise.
     */
    public String installId;

    /**
     * 制造商
     */
    public String manufacturer;

    /**
     * 品牌
     */
    public String brand;

    /**
     * Holds the result of getScreenResolution when action 2012 is allowed; null otherwise.
     */
    public String networkType;

    /**
     * Holds the result of getCachedAndroidId when action 2000 is allowed; null otherwise.
     */
    public String imei;

    /**
     * Serial Number
     */
    public String serial;

    /**
     * 设备名
     */
    public String device;

    /**
     * 产品名
     */
    public String product;

    /**
     * Android Build fingerprint
     */
    public String fingerprint;

    /**
     * 应用版本号（缓存）
     */
    public static String versionName;

    /**
     * 应用版本号
     */
    public String appVersion;

    public String romType;

    /**
     * 1 when isSystemApp reports true, else 0.
     */
    public int simReady;

    /**
     * Filled from getCachedSubscriberId with an empty-string default passed in.
     */
    public String androidId;

    public String extraId;

    /**
     * Android SDK 版本
     */
    public String sdkInt;

    /**
     * 应用 Target SDK 版本
     */
    public String targetSdk;


    /**
     * Guards creation of instance so only one DeviceInfo is ever built.
     */
    public static final Object lock = new Object();

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    public static volatile DeviceInfo instance;
    /**
     * Set only as the last step of init, so a call with a null context leaves it false.
     */
    public transient AtomicBoolean initialized = new AtomicBoolean(false);


    public DeviceInfo(Context context) {
        init(context);
    }

    /**
     * Double-checked locking: the context of the first caller is the one used, and later contexts
     * are ignored. If that first context is null, the instance keeps all-null fields for good,
     * because init runs only from the constructor.
     */
    public static DeviceInfo getInstance(Context context) {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null-tolerant trim, so absent Build values stay null instead of throwing.
     */
    private String trimOrNull(final String value) {
        return value != null ? value.trim() : null;
    }


    /**
     * Does nothing when already initialized or when context is null.
     */
    private void init(Context context) {
        if (!initialized.get() && null != context) {
            StringBuilder sb = new StringBuilder();
            // A null RELEASE is appended by StringBuilder as the text "null", so osVersion is
            // never null.
            sb.append(trimOrNull(Build.VERSION.RELEASE));
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(Build.VERSION.SDK_INT);
            osVersion = sb.toString();
            // Each ActionRules check gates one field, and a refused field stays null.
            if (ActionRules.getInstance().checkAllowed(2009)) {
                model = trimOrNull(Build.MODEL);
            }
            if (ActionRules.getInstance().checkAllowed(2001)) {
                installId = cn.jiguang.util.DeviceInfo.readReflectedValue(context,
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (ActionRules.getInstance().checkAllowed(2008)) {
                manufacturer = trimOrNull(Build.MANUFACTURER);
            }
            if (ActionRules.getInstance().checkAllowed(2002)) {
                brand = trimOrNull(Build.BRAND);
            }
            if (ActionRules.getInstance().checkAllowed(2012)) {
                networkType = cn.jiguang.util.DeviceInfo.getScreenResolution(context);
            }
            if (ActionRules.getInstance().checkAllowed(2000)) {
                imei = cn.jiguang.util.DeviceInfo.getCachedAndroidId(context);
            }
            // Defaults to a single space so serial is never null; Build.SERIAL is read only when
            // isAndroidQ returns false and action 2013 is allowed.
            serial = " ";
            if (!JConstants.isAndroidQ(context, false,
                    StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (ActionRules.getInstance().checkAllowed(2013)) {
                    serial = Build.SERIAL;
                }
            }
            device = trimOrNull(Build.DEVICE);
            product = trimOrNull(Build.PRODUCT);
            fingerprint = trimOrNull(Build.FINGERPRINT);

            // Goes through the static cache, so repeated instances do not re-query package info.
            appVersion = getAppVersion(context);
            romType = CoreInfoProvider.getVersionName(context);
            simReady = cn.jiguang.util.DeviceInfo.isSystemApp(context) ? 1 : 0;
            androidId = cn.jiguang.util.DeviceInfo.getCachedSubscriberId(context, "");
            // The local name shadows the field, hence this.extraId below; any non-String result,
            // including null, leaves the field null.
            Object extraId = CommandDispatcher
                    .dispatch(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
            if (extraId instanceof String) {
                this.extraId = (String) extraId;
            }
            sdkInt = "" + Build.VERSION.SDK_INT;
            targetSdk = "" + context.getApplicationInfo().targetSdkVersion;
            // Set last, so the flag only marks a completed pass.
            initialized.set(true);
        }
    }

    /**
     * Caches in the static versionName and returns "" rather than null when no version could be
     * read.
     */
    public static String getAppVersion(Context ctx) {
        if (null == versionName) {
            try {
                PackageInfo packageInfo = cn.jiguang.util.DeviceInfo.getPackageInfo(ctx, 0);
                if (null != packageInfo) {
                    versionName = packageInfo.versionName;
                    // The name is encoded with a decoded charset name. If it exceeds 30 bytes,
                    // only the first 30 bytes are kept and rebuilt with the platform default
                    // charset; for example, a 35-byte name becomes its first 30 bytes.
                    byte[] bytes = versionName
                            .getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // keep at most the first 30 bytes
                    if (bytes.length > 30) {
                        versionName = new String(bytes, 0, 30);
                    }
                } else {
                    // A null PackageInfo only logs and leaves the cache null, so the next call
                    // tries again.
                    Logger2
                            .debugNoConsole(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } catch (Throwable e) {
                Logger2
                        .debugNoConsole(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String result = versionName;
        return result == null ? "" : result;
    }


    /**
     * Android's JSONObject.put drops the key when the value is null, so unset fields are left out.
     * Any throw ends the filling, and the entries added so far are still returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), installId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), manufacturer);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), brand);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), imei);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), serial);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.device);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), product);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fingerprint);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appVersion);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), romType);
            // simReady goes in as a number, not a string.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), simReady);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraId);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkInt);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), targetSdk);
        } catch (Throwable t) {
        }
        return json;
    }

}
