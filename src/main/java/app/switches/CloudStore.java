package app.switches;

import java.util.HashMap;
import java.util.Map;

/**
 * The switches the cloud config hands down, by key and sub-key. No config is fetched here: a
 * switch nobody has put answers with the caller's default.
 */
public final class CloudStore {

    public static final CloudStore INSTANCE = new CloudStore();

    private final Map<String, String> values = new HashMap<>();

    public final synchronized void put(String key, String subKey, String value) {
        values.put(key + '\u0000' + subKey, value);
    }

    public final synchronized String get(String key, String subKey, String defaultValue) {
        String value = values.get(key + '\u0000' + subKey);
        return value != null ? value : defaultValue;
    }
}
