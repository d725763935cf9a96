/*
 * Builds one joined device description string for requests. The hardware values are read once and
 * cached in the singleton. Network type, addresses, identifiers, root state and Wi-Fi name are
 * read again on each getDeviceInfo call and appended after that cached part, each behind its own
 * decoded constant. The device and unique ids are created on first use and kept in private shared
 * preferences, so later calls and later runs return the first value stored. getInstance hands out
 * the shared instance, whose constructor fixes sessionKey once.
 */
package app.sdk.core.device.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Random;

import app.main.module.codec.StringDecoder;
import app.sdk.core.device.hardware.DeviceCheck;
import app.drawable.DeviceNetwork;
import app.reflect.gate.ValueGate;
import app.session.AppSessionStore;
import app.cache4.CacheManager;
import app.cache4.LogRequest;
import app.sdk.core.device.constants.Config;
import apk.channel.reader.AppContext;

public class DeviceInfoCollector {

    public static final String PREFS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_UNIQUE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_DEVICE_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Assigned only inside the synchronized getInstance; volatile makes the published reference
     * visible to threads that read the field directly.
     */
    public static volatile DeviceInfoCollector instance;
    /**
     * Starts as a decoded constant; the constructor may extend it, and getDeviceInfo appends it
     * unchanged.
     */
    public String sessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Keeps the id from the last non-null apiClient given to getDeviceInfo, so a call without one
     * reuses it; before any such call it is null, which StringBuilder appends as the text null.
     */
    public String configId;
    /**
     * Cached hardware prefix; null or empty means it has not been built yet.
     */
    public String deviceInfo;

    public DeviceInfoCollector() {
        String version = ValueGate.getVersion();
        // When the gate is not ready, an underscore and the version are added, e.g. version 3
        // turns the key into key_3; when ready, the key stays as decoded.
        if (!ValueGate.isReady()) {
            sessionKey += "_" + version;
        }
    }

    public String getDeviceInfo(LogRequest adSlot, AppSessionStore apiClient, boolean needGetSignKey) {
        Context context = CacheManager.getInstance().getContext();
        DeviceNetwork deviceNetWork = DeviceNetwork.getInstance(context);
        // The hardware part does not change, so it is built once and cached
        if (TextUtils.isEmpty(this.deviceInfo)) {
            String board = DeviceCheck.getBoard();
            String bootloader = DeviceCheck.getBootloader();
            String finger = DeviceCheck.getFingerprint(context);
            String brand = DeviceCheck.getBrand(context);
            String serialsno = DeviceCheck.getSerial(context);
            // Text size depends on display density and font scale, and it is cached with the
            // hardware values.
            String textSize = getTextSize(context);
            this.deviceInfo = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + board
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bootloader
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + finger
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + brand
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + serialsno
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + textSize;
        }
        String type = DeviceNetwork.getNetworkType(context).getType();
        String product = DeviceCheck.getProduct(context);
        String version = getVersionKey();
        String ipAddress = deviceNetWork.getIpAddress();
        String macAddress = deviceNetWork.getMacAddress();
        String deviceId = getDeviceId();
        String uniqueId = getUniqueId();
        if (apiClient != null) {
            this.configId = apiClient.getId();
        }
        // replace turns every occurrence of the decoded constant into a space, for both
        // manufacturer and model.
        String manufacturer = android.os.Build.MANUFACTURER.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), " ");
        String model = android.os.Build.MODEL.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), " ");
        boolean rooted = AppContext.isRooted();
        String ssid = deviceNetWork.getSsid();
        String separator = getSeparator();
        String appKey = getAppKey();
        // Starts from the cached prefix, then adds each fresh value after its own decoded constant
        // in a fixed order.
        StringBuilder stringBuilder = new StringBuilder(deviceInfo);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(type);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(product);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(version);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(ipAddress);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(macAddress);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(this.configId);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(manufacturer);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(model);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A boolean is appended as true or false.
        stringBuilder.append(rooted);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(ssid);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(getPrefsName());
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(sessionKey);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(deviceId);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(uniqueId);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(separator);
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        stringBuilder.append(appKey);
        // The slot token is added only when a client was passed and the lookup returns non-empty
        // text, so its constant and value are either both present or both absent.
        if (apiClient != null) {
            String slotKey = app.net.cache.network.internal.DeviceInfoCollector.getDeviceIdentifier(adSlot, context);
            String sessionId = AppSessionStore.getInstance(context).getSessionId();
            String slotValue = app.net.cache.network.internal.DeviceInfoCollector.getApdidToken(adSlot, context, sessionId, slotKey);
            if (!TextUtils.isEmpty(slotValue)) {
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                stringBuilder.append(slotValue);
            }
        }
        // This closing constant is appended in every case, after the optional token.
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stringBuilder.toString();
    }

    /**
     * Lazy creation inside a synchronized method, so concurrent first calls build only one
     * instance.
     */
    public static synchronized DeviceInfoCollector getInstance() {
        if (instance == null) {
            instance = new DeviceInfoCollector();
        }
        return instance;
    }

    /**
     * Null or empty ids are ignored. The id goes into the default shared preferences, not the
     * PREFS_NAME file that getUniqueId reads, and is also copied into Config.uniqueId.
     */
    public static synchronized void setUniqueId(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(CacheManager.getInstance().getContext()).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), id).apply();
        Config.uniqueId = id;
    }

    /**
     * A stored id is returned as is. Otherwise a new id is chosen and saved with apply, which
     * writes in the background, so every later call returns the first stored value until the
     * preference is cleared.
     */
    public static String getDeviceId() {
        Context context = CacheManager.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedId = prefs.getString(KEY_DEVICE_ID, null);
        if (!TextUtils.isEmpty(storedId)) {
            return storedId;
        }
        String deviceId;
        // Without a session id, the cached id is used. An id of 18 or more characters yields its
        // 15 characters at indexes 3 to 17; e.g. a 20-character id loses its first three and last
        // two. Shorter or empty ids fall back to a generated one. With a session id, the IP
        // address is stored instead.
        if (TextUtils.isEmpty(AppSessionStore.getInstance(context).getSessionId())) {
            String cachedSessionId = CacheManager.getInstance().getSessionId();
            if (!TextUtils.isEmpty(cachedSessionId) && cachedSessionId.length() >= 18) {
                deviceId = cachedSessionId.substring(3, 18);
            } else {
                deviceId = generateSessionId();
            }
        } else {
            deviceId = DeviceNetwork.getInstance(context).getIpAddress();
        }
        prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        return deviceId;
    }

    /**
     * Same read-or-create pattern as getDeviceId under its own key: a generated id when there is
     * no session id, otherwise the MAC address.
     */
    public static String getUniqueId() {
        Context context = CacheManager.getInstance().getContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String storedId = prefs.getString(KEY_UNIQUE_ID, null);
        if (!TextUtils.isEmpty(storedId)) {
            return storedId;
        }
        String uniqueId;
        if (TextUtils.isEmpty(AppSessionStore.getInstance(context).getSessionId())) {
            uniqueId = generateSessionId();
        } else {
            uniqueId = DeviceNetwork.getInstance(context).getMacAddress();
        }
        prefs.edit().putString(KEY_UNIQUE_ID, uniqueId).apply();
        return uniqueId;
    }

    /**
     * A fresh TextView reports its default text size in pixels, which scales with display density
     * and font scale; Float.toString gives text such as 42.0.
     */
    public static String getTextSize(Context context) {
        TextView tv = new TextView(context);
        return Float.toString(tv.getTextSize());
    }

    /**
     * This getter and the next three each return one fixed decoded constant that getDeviceInfo
     * appends.
     */
    public static String getSeparator() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getVersionKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getAppKey() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Joins the package name and its versionCode between decoded constants. A null context or any
     * exception, such as a package-manager lookup failure, yields an empty string.
     */
    public static String getAppInfo(Context context) {
        try {
            if (context != null) {
                String packageName = context.getPackageName();
                PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
                return new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(packageName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(pi.versionCode).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
            }
        } catch (Exception e) {
            // falls through to the empty result
        }
        return "";
    }

    // Hex timestamp followed by a four-digit random number
    public static String generateSessionId() {
        long timestamp = System.currentTimeMillis();
        // The number of hex digits grows with the timestamp, so the id has no fixed length.
        String hexTimestamp = Long.toHexString(timestamp);
        Random random = new Random();
        // nextInt(9000) returns 0 to 8999, so the suffix is always four digits, 1000 to 9999; e.g.
        // timestamp 255 and draw 3241 give ff4241.
        int randomInt = random.nextInt(9000) + 1000;
        return hexTimestamp + randomInt;
    }
}
