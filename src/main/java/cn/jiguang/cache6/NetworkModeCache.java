/*
 * Holds a process-wide network mode limited to 0–3 and a map of saved values keyed by strings
 * derived from the context, some of which are also persisted. resolveMode lets a static mode of 1
 * or 2 override the caller's request.
 */
package cn.jiguang.cache6;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.util3.ContextProps;
import cn.jiguang.util3.PackageUtils;
import cn.jiguang.util.DeviceInfo;
import cn.jiguang.cache9.Setting;
import cn.jiguang.cache9.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class NetworkModeCache {
    public static int mode;
    public static NetworkModeCache instance;
    public final Map<String, Integer> modeByProcess = new HashMap<>();

    public static NetworkModeCache getInstance() {
        if (instance == null) {
            synchronized (NetworkModeCache.class) {
                if (instance == null) {
                    instance = new NetworkModeCache();
                }
            }
        }
        return instance;
    }

    public static void setMode(int newMode) {
        // A value outside 0..3 is ignored, and the previous mode stays.
        if (newMode <= 3 && newMode >= 0) {
            mode = newMode;
        }
    }

    public void saveMode(Context context, int value) {
        String secondaryString = ContextProps.getSecondaryString(context);
        boolean matches = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(secondaryString);
        String bridgeStringSync;
        if (matches && DeviceInfo.isEnabled(context)) {
            bridgeStringSync = PackageUtils.getBridgeStringSync(context);
        } else {
            bridgeStringSync = "";
        }
        boolean hasBridge = !TextUtils.isEmpty(bridgeStringSync);
        // The value is skipped only when the secondary string equals the constant and no bridge
        // string was obtained. It is persisted only when a bridge string exists.
        if (!matches || hasBridge) {
            this.modeByProcess.put(secondaryString + bridgeStringSync, value);
        }
        if (hasBridge) {
            SharedPrefs.putAsync(context, new Setting[]{Setting.createIntZeroNamed(bridgeStringSync).setValue(Integer.valueOf(value))});
        }
    }

    /**
     * Example: mode 0 with request 2 gives 2, mode 0 with request 3 gives 0, and mode 1 with
     * request 2 gives 1.
     */
    public int resolveMode(int requested) {
        int current = mode;
        if (current != 2 && current != 1) {
            if (requested == 1) {
                return 1;
            }
            return requested == 2 ? 2 : current;
        }
        return mode;
    }
}
