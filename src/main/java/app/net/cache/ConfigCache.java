/*
 * Keeps parsed strategy configs per ad type in a concurrent map. load reads a JSON string for a
 * type through getStrategyKey, and store parses it with parseConfig and replaces that type's map
 * entry. get returns the stored entry, or the shared DEFAULT_CONFIG until one is stored. A single
 * instance is reached through getInstance.
 */
package app.net.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import apk.channel.reader.AppContext;
import app.info.api.StrategyKeys;
import app.info.model.Config;
import app.main.module.codec.StringDecoder;

/**
 * 策略配置
 */
public class ConfigCache {

    /**
     * Returned by get for any type with no stored entry, so callers receive a non-null Config even
     * before init or load runs.
     */
    public static final Config DEFAULT_CONFIG = new Config();

    public final ConcurrentHashMap<Integer, Config> configs = new ConcurrentHashMap<>();

    /**
     * 初始化
     */
    public void init() {
        // Only type 1 is loaded at start-up.
        load(1);
    }

    /**
     * For type 1 the JSON is read through AppContext.getString with a decoded name and
     * StrategyKeys.STRATEGY_KEY. Every other type gets an empty string, which parseConfig turns
     * into a freshly constructed Config.
     */
    public final String getStrategyKey(int adType) {
        return adType == 1
                ? AppContext.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), StrategyKeys.STRATEGY_KEY)
                : "";
    }

    public void load(int adType) {
        String strategyKey = getStrategyKey(adType);
        // The result is stored even when the string is empty, so a later load with no data
        // replaces an earlier parsed config with a fresh one.
        store(adType, strategyKey);
    }

    @NonNull
    public Config get(int adType) {
        Config config = configs.get(adType);
        return config == null ? DEFAULT_CONFIG : config;
    }

    public void store(int adType, String json) {
        Config config = parseConfig(adType, json);
        configs.put(adType, config);
    }

    @NonNull
    public final Config parseConfig(int adType, String json) {
        Config config = new Config();
        // Empty or null JSON skips parsing and returns the new Config unchanged.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONObject priObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject assObject = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (priObject != null) {
                    // optInt gives -1 for a missing or non-numeric key, so -1 marks an absent
                    // value here and in the range fields below.
                    config.thresholds.minCount = priObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    config.thresholds.maxCount = priObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    config.thresholds.minBuild = priObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    config.thresholds.maxTime = priObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    config.thresholds.count = priObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                }
                if (assObject != null) {
                    config.range.min = assObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    config.range.max = assObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                }
            } catch (Exception e) {
                // A parse failure is logged rather than thrown, and the Config built so far is
                // returned.
                e.printStackTrace();
            }
        }
        return config;
    }

    /**
     * The instance is created when this holder class is first initialised, and JVM class
     * initialisation makes that creation thread-safe.
     */
    public static class SingletonHolder {
        public static final ConfigCache INSTANCE = new ConfigCache();

        public static ConfigCache getInstance() {
            return INSTANCE;
        }
    }

    public static ConfigCache getInstance() {
        return SingletonHolder.getInstance();
    }
}
