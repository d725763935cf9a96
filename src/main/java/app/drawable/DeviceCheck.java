package app.drawable;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import com.alipay.sdk.m.u.g;

import app.cache4.CacheManager;

/** What the payment SDK's report notes about the device's state: the time, the connection, and its settings as text pairs. */
public final class DeviceCheck {

    private DeviceCheck() {
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static g getNetworkType() {
        return DeviceNetwork.getNetworkType(CacheManager.getInstance().getContext());
    }

    public static boolean isOnline(g type) {
        return type != null && type != g.r;
    }

    /** Each of the object's values as text, by key. */
    public static HashMap<String, String> parseMap(JSONObject json) {
        HashMap<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return map;
    }
}
