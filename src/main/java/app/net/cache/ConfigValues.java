/*
 * Static shortcuts that read single threshold fields from the type 1 config held by ConfigCache,
 * falling back to its default config when nothing is stored.
 */
package app.net.cache;

import androidx.annotation.NonNull;

import app.info.model.Config;

/**
 * 获取缓存的配置信息
 */
public class ConfigValues {

    @NonNull
    public static Config getConfig() {
        // The config is looked up on each call, so values follow the latest store.
        return ConfigCache.getInstance().get(1);
    }

    public static int getFirst() {
        return getConfig().thresholds.maxCount;
    }

    public static int getThird() {
        return getConfig().thresholds.minBuild;
    }

    public static int getStart() {
        return getConfig().thresholds.minCount;
    }

    public static int getFourth() {
        return getConfig().thresholds.maxTime;
    }

    public static int getEnd() {
        return getConfig().thresholds.count;
    }
}
