package app.switches;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cloud switches: the values the cloud configuration handed down, by key (and sub-key). Nothing
 * fills it in this build (the configuration service is not reached), so every reader gets its
 * default.
 */
public final class CloudStore {

    public static final CloudStore INSTANCE = new CloudStore();

    public static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static void put(String key, String value) {
        values.put(key, value);
    }

    public final String get(String key, String subKey, String defaultValue) {
        String value = values.get(subKey.isEmpty() ? key : key + '.' + subKey);
        return value != null ? value : defaultValue;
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
}
