// Stand-in for the JCore SDK's key-value store (not in the project): a value is asked of the core
// through JCoreBridge; where no core answers, the entry's own value stands. Entries are written by
// handing them to the core in one batch.
package cn.jiguang.config;

import android.content.Context;

import cn.jiguang.bridge2.JCoreBridge;

public class KeyValueStore {
    public static long readLong(Context context, ConfigEntry<Long> entry) {
        Long value = get(context, entry);
        return value == null ? 0L : value;
    }

    public static <T> T get(Context context, ConfigEntry<T> entry) {
        T value = JCoreBridge.executeForResult(context, entry);
        return value != null ? value : entry.getValue();
    }

    public static void write(Context context, ConfigEntry<?>[] entries) {
        JCoreBridge.reportBatch(context, entries);
    }
}
