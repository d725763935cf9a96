package app.cache2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records of the configuration files, by name; the active ones are those saved.
 */
public final class CacheStore {

    public static final CacheStore INSTANCE = new CacheStore();

    public final Map<String, BuildFlags> records = new ConcurrentHashMap<>();

    public void save(BuildFlags record) {
        records.put(record.name, record);
    }

    public int getActiveCount() {
        int count = 0;
        for (BuildFlags record : records.values()) {
            if (record.status == 64) {
                count++;
            }
        }
        return count;
    }
}
