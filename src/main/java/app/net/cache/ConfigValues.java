package app.net.cache;

import androidx.annotation.NonNull;

import app.info.model.Config;

/**
 * 获取缓存的配置信息
 */
public class ConfigValues {

    @NonNull
    public static Config getConfig() {
        return ConfigCache.getInstance().get(1);
    }

    public static int getFirst() {
        return getConfig().primary.first;
    }

    public static int getThird() {
        return getConfig().primary.third;
    }

    public static int getStart() {
        return getConfig().primary.start;
    }

    public static int getFourth() {
        return getConfig().primary.fourth;
    }

    public static int getEnd() {
        return getConfig().primary.end;
    }
}
