package app.switches;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Cloud switches: the values the cloud configuration handed down, by key (and sub-key). Nothing
 * fills it in this build (the configuration service is not reached), so every reader gets its
 * default. A reader may wait on a key (fetch): it is told each time that key's value comes down.
 */
public final class CloudStore {

    public static final CloudStore INSTANCE = new CloudStore();

    public static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static final Map<String, List<DownloadHolder>> holders = new ConcurrentHashMap<String, List<DownloadHolder>>();

    /** Told each time the value of the key it waits on comes down. */
    public interface DownloadHolder {
        void onResult(String data);
    }

    public static void put(String key, String value) {
        values.put(key, value);
        List<DownloadHolder> waiting = holders.get(key);
        if (waiting != null) {
            for (DownloadHolder holder : waiting) {
                holder.onResult(value);
            }
        }
    }

    public static void fetch(DownloadHolder holder, String key) {
        List<DownloadHolder> waiting = holders.get(key);
        if (waiting == null) {
            waiting = new CopyOnWriteArrayList<DownloadHolder>();
            holders.put(key, waiting);
        }
        waiting.add(holder);
    }

    // The key's value as a stream (UTF-8), null while none came down.
    public static InputStream read(String key) {
        String value = values.get(key);
        return value != null ? new ByteArrayInputStream(value.getBytes(StandardCharsets.UTF_8)) : null;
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
