package app.cache2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The records of the configuration files, by name; the active ones are those saved. Also the
 * switches loaded so far, by name.
 */
public final class CacheStore {

    public static final CacheStore INSTANCE = new CacheStore();

    public final Map<String, BuildFlags> records = new ConcurrentHashMap<>();
    public final Map<String, SwitchConfig> switches = new ConcurrentHashMap<>();

    public static List<SwitchConfig> getSwitchConfigs() {
        return new ArrayList<>(INSTANCE.switches.values());
    }

    public static void setSwitchConfigs(List<SwitchConfig> configs) {
        for (SwitchConfig config : configs) {
            INSTANCE.switches.put(config.name, config);
        }
    }

    /** Forgets the loaded switches: the next load asks for all of them. */
    public void clearCache() {
        switches.clear();
    }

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
