/*
 * Holds one shared snapshot of app and device attributes, read once from a JSON object that
 * ActionDispatch.getData returns for the context. getInstance builds the snapshot lazily under
 * LOCK, and the constructor fills every public field through loadConfig. Nothing reloads the
 * fields after construction, so callers read whatever was present on the first call.
 */
package cn.jiguang.cache7;

import android.content.Context;

import cn.jiguang.dispatch.ActionDispatch;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class AppInfo {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object.
     */
    public static volatile AppInfo instance;

    public static final Object LOCK = new Object();

    public String sdkVersion;
    public String channel;
    public String packageName;
    public String language;
    public String carrier;
    public String deviceModel;
    public String osVersion;
    public String manufacturer;
    public String appName;
    public String region;
    public String timezone;
    public String appKey;
    public String appVersion;
    public int buildCode;
    public String networkType;
    public String screenSize;
    public String density;
    public String serial;

    /**
     * The context matters only on the call that creates the instance; later calls return the
     * existing one and ignore their argument.
     */
    public static AppInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInfo(context);
                }
            }
        }
        return instance;
    }

    public AppInfo(Context context) {
        loadConfig(context);
    }

    /**
     * If getData returns anything other than a JSONObject, or any step throws, the exception is
     * swallowed and the fields keep their defaults: null for the strings and 0 for buildCode.
     */
    private void loadConfig(Context context) {
        try {
            Object object = ActionDispatch.getData(context,
                    StringDecoder.decode(new byte[]{}, new byte[]{}), null, null);
            if (object instanceof JSONObject) {
                JSONObject data = (JSONObject) object;
                // optString gives an empty string, not null, when a key is absent, so a field is
                // null only if this block never runs.
                sdkVersion = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                packageName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                language = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                carrier = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                deviceModel = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                osVersion = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                manufacturer = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appName = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                region = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                timezone = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appKey = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                appVersion = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // optInt falls back to 0 for a missing or non-numeric value.
                buildCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                networkType = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                screenSize = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                density = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                serial = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
        }
    }
}
