package app.switches;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The switches the cloud config hands down, by key (and sub-key). No config is fetched here: a
 * switch nobody has put answers with the caller's default.
 */
public final class CloudStore {

    public static final CloudStore INSTANCE = new CloudStore();

    public static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    private final Map<String, String> subValues = new HashMap<>();

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public static int getInt(String key, int defValue) {
        String value = values.get(key);
        if (value == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public final synchronized void put(String key, String subKey, String value) {
        subValues.put(key + '\u0000' + subKey, value);
    }

    public final synchronized String get(String key, String subKey, String defaultValue) {
        String value = subValues.get(key + '\u0000' + subKey);
        return value != null ? value : defaultValue;
    }
}
