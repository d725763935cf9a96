/*
 * Collects facts about the host app and device into one shared object and turns them into JSON.
 * init, guarded by the initialized flag, fills the fields once: it loads or creates a persistent
 * UUID through PrefsUtil, then reads the app label, version, manifest app key and channel, and a
 * hash of the signing certificate, and copies build and screen values. toJson reads those fields,
 * so it belongs after init; called earlier it yields only the numeric fields, all zero.
 */
package cn.jiguang.verifysdk.deviceinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.jiguang.verifysdk.device.HashUtils;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class DeviceInfo {

    /**
     * Lazy singleton: the first call creates the instance and later calls return it; the null
     * check and assignment are not synchronised.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    // Removes every match of the pattern from the value
    public static String removeMatches(String str) {
        // Null or empty input returns "" rather than null; the pattern is compiled again on each
        // call.
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        String regEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }
    /**
     * Fetches the app's own ApplicationInfo with no flags; a missing package is logged and gives
     * null, which init checks before reading the label.
     */
    public static ApplicationInfo getApplicationInfo3(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return null;
        }
    }


    /**
     * Fills versionCode and versionName from the package info; a versionName longer than 30
     * characters keeps only its first 30, so a 35-character name loses its last 5. Any exception,
     * such as a null package info or versionName, is logged and swallowed, and versionCode may
     * already be set by then.
     */
    private void readVersionInfo(Context context) {
        try {
            PackageInfo packageInfo = cn.jiguang.verifysdk.device.DeviceInfo.getPackageInfoSafe(context, context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;

            if (versionName.length() > 30) {
                versionName = versionName.substring(0, 30);
            }
        } catch (Exception ignored) {
            Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Reads the app key and channel from manifest meta-data and returns true only when the key is
     * non-empty and exactly 24 characters long. Each failure logs and returns false without
     * throwing.
     */
    private boolean readAppKey(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            if (null == ai) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            Bundle bundle = ai.metaData;

            if (null == bundle) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }

            // The field is assigned before validation, so a key of the wrong length stays in
            // appKey after false is returned.
            appKey = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(appKey)) {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (appKey.length() != 24) {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Lowercasing uses the default locale.
            appKey = appKey.toLowerCase(Locale.getDefault());

            channel = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // removeMatches turns a missing or empty channel into "", so channel is never null
            // once this line runs.
            channel = removeMatches(channel);

            if (TextUtils.isEmpty(channel)) {
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else{
                Log.d(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel);
            }

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
            return false;
        }
    }

    /**
     * Returns the first signature of the app's package as a character string; any exception,
     * including an empty signatures array, is printed and yields null.
     */
    private String readSignature(Context context) {
        try {
            PackageInfo packageInfo = cn.jiguang.verifysdk.device.DeviceInfo.getPackageInfoSafe(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
            return packageInfo.signatures[0].toCharsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs once per instance: after the flag is set, later calls return at once, so the values
     * read here are never refreshed.
     */
    public void init(Context context) {
        if (initialized) return;

        // The UUID is read with an empty default and generated and stored only when absent, so it
        // stays the same across launches until the stored value is cleared.
        uuid = (String) cn.jiguang.verifysdk.deviceinfo.PrefsUtil.get(context, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            cn.jiguang.verifysdk.deviceinfo.PrefsUtil.put(context, StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
        }
        ApplicationInfo info = getApplicationInfo3(context);
        if (info != null) {
            appName = context.getPackageManager().getApplicationLabel(info).toString();
        }

        readVersionInfo(context);
        // The boolean result is ignored; on failure appKey and channel keep whatever readAppKey
        // had set before it stopped.
        readAppKey(context);

        String signatureString = readSignature(context);
        if (!TextUtils.isEmpty(signatureString)) {
            // Only the result of HashUtils.digestToHex is kept; without a signature the field
            // stays null and toJson omits it.
            signature = HashUtils.digestToHex(signatureString);
        }

        packageName = context.getPackageName();
        // Joins the release string and the API level with a decoded separator.
        osVersion = Build.VERSION.RELEASE + StringDecoder.decode(new byte[]{}, new byte[]{}) + Build.VERSION.SDK_INT;
        model = Build.MODEL;
        deviceId = Reflector.invokeStringMethod(context, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        device = Build.DEVICE;

        // An unset extra becomes "", which toJson still skips, since it adds only non-empty
        // strings.
        if (TextUtils.isEmpty(extra)) {
            extra = "";
        }

        // Screen size in pixels; if the metrics are null, both fields stay at 0.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics != null) {
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        // Set last, so an exception thrown earlier in init leaves the flag false and the next call
        // runs init again.
        initialized = true;
    }

    /**
     * Adds each string field only when it is non-empty, under a decoded key, while the three int
     * fields are always added, as 0 if never set. A JSONException is printed and the partly filled
     * object is still returned.
     */
    public JSONObject toJson() {
        JSONObject rawDeviceObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(appName)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appName);
            }

            if (!TextUtils.isEmpty(packageName)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageName);
            }

            if (!TextUtils.isEmpty(appKey)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            }

            if (!TextUtils.isEmpty(signature)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), signature);
            }

            if (!TextUtils.isEmpty(osVersion)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
            }

            if (!TextUtils.isEmpty(model)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), model);
            }

            if (!TextUtils.isEmpty(deviceId)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            }

            if (!TextUtils.isEmpty(device)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), device);
            }

            if (!TextUtils.isEmpty(channel)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), channel);
            }

            if (!TextUtils.isEmpty(extra)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            }

            // reserved is never assigned in this class, so it appears only if other code sets it.
            if (!TextUtils.isEmpty(reserved)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reserved);
            }
            if (!TextUtils.isEmpty(versionName)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionName);
            }

            if (!TextUtils.isEmpty(uuid)) {
                rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            }

            rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenWidth);
            rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), screenHeight);

            rawDeviceObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rawDeviceObject;
    }

    public static DeviceInfo instance;
    /**
     * Set only at the end of init; transient keeps it out of Java serialisation.
     */
    public transient boolean initialized;

    public String appName;
    public int versionCode;
    public String versionName;
    public String packageName;
    public String appKey;
    public String signature;

    public String osVersion;
    public String model;
    public String deviceId;
    public String device;
    public String channel;
    public String extra;
    public String reserved;

    public String uuid;

    public int screenWidth;
    public int screenHeight;
}
