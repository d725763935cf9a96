/*
 * Keeps Long values in memory under keys made from an event name, a decoded separator and an
 * integer interval, behind one lazily created shared instance. Each method decodes its own
 * separator, so a key matches across them only where those decoded values are equal.
 */
package cn.jiguang.verifysdk.deviceinfo;

import java.util.HashMap;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class MemoryCache {

    public static MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }
        return instance;
    }

    /**
     * Returns 0L only when the map is null; otherwise an absent key gives null, so callers must
     * handle both.
     */
    public Long get(String eventName, int interval) {
        if (map == null) {
            return 0L;
        }
        return map.get(eventName + StringDecoder.decode(new byte[]{(byte) 102}, new byte[]{}) + interval);

    }

    public void put(String eventName, int interval, Long value) {
        // The map starts non-null and no method here sets it to null, so these checks matter only
        // if other code clears the public field.
        if (map == null) {
            map = new HashMap<String, Long>();
        }
        map.put(eventName + StringDecoder.decode(new byte[]{(byte) -7}, new byte[]{(byte) -90, (byte) -70}) + interval, value);
    }

    public void remove(String eventName, int interval) {
        if (map == null) {
            map = new HashMap<String, Long>();
        }
        map.remove(eventName + StringDecoder.decode(new byte[]{(byte) 91}, new byte[]{}) + interval);
    }

    public boolean contains(String eventName, int interval) {
        if (map == null) {
            map = new HashMap<String, Long>();
        }
        return map.containsKey(eventName + StringDecoder.decode(new byte[]{(byte) 14}, new byte[]{}) + interval);
    }

    public static MemoryCache instance;
    public Map<String, Long> map = new HashMap<String, Long>();
}
