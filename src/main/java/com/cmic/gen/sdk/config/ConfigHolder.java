/*
 * Holds one shared SDK configuration for the process, choosing at construction between a config
 * rebuilt from stored settings and the built-in default, depending on a stored mode string. It
 * takes the shared ConfigManager and registers itself as that manager's listener, so a completed
 * remote fetch replaces the held config. It also keeps the manager's default config as a fallback.
 * Callers read through getConfig, which hands out copies, and start refreshes through fetchConfig,
 * which delegates to the manager.
 */
package com.cmic.gen.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.PrefsStore;

import app.main.module.codec.StringDecoder;

/**
 * 配置持有者（单例）
 * 统一持有 ConfigManager 实例，对外提供配置获取与更新能力
 */
public class ConfigHolder implements ConfigManager.ConfigListener {
    // 单例实例
    @SuppressLint("StaticFieldLeak")
    public static ConfigHolder instance;
    // 当前生效的配置
    public SdkConfig config;
    // 默认配置（兜底用）
    public SdkConfig fallbackConfig;
    // 配置管理器
    public ConfigManager manager;
    // 上下文
    public Context context;

    /**
     * 构造方法
     * @param context 上下文
     */
    public ConfigHolder(Context context) {
        this.context = context;
        // loadConfig runs inside the constructor, so manager, config and fallbackConfig are all
        // set before getInstance hands the object out.
        loadConfig();
    }

    /**
     * 获取单例实例（线程安全）
     * @param context 上下文（推荐使用 ApplicationContext）
     * @return ConfigHolder 实例
     */
    public static ConfigHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    // Only the first caller's context is kept; later calls return the existing
                    // holder and ignore the context they pass.
                    instance = new ConfigHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * 加载配置（根据本地保存的值选择当前配置或默认配置）
     */
    private void loadConfig() {
        // 读取本地保存的值
        String mode = PrefsStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        // Only an exact match with the decoded marker selects the rebuilt config; an empty or
        // different stored value takes the default branch.
        if (!TextUtils.isEmpty(mode) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(mode)) {
            // 使用管理器当前生效的配置
            manager = ConfigManager.getInstance(false);
            config = manager.getConfig();
        } else {
            // 使用默认配置
            manager = ConfigManager.getInstance(true);
            config = manager.getDefaultConfig();
            // 存在其他值时清理缓存
            if (!TextUtils.isEmpty(mode)) {
                // A stored value that is present but does not match also clears the manager's
                // preferences file.
                clearCache();
            }
        }
        // 设置配置更新监听
        manager.setListener(this);
        // 获取默认兜底配置
        fallbackConfig = manager.getDefaultConfig();
    }

    /**
     * 清除配置缓存
     */
    private void clearCache() {
        Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.clearCache();
    }

    /**
     * 获取当前生效配置的副本，复制失败时返回默认配置
     * @return SdkConfig 实例
     */
    public SdkConfig getConfig() {
        try {
            // Returns a copy from SdkConfig.copy rather than the held reference; if copying throws
            // CloneNotSupportedException, the shared default instance is returned instead.
            return config.copy();
        } catch (CloneNotSupportedException e) {
            return fallbackConfig;
        }
    }

    /**
     * 配置更新回调
     * @param sdkConfig 新的配置
     */
    @Override
    public void onConfigUpdated(SdkConfig sdkConfig) {
        // Called from the manager's response callback after a successful fetch, so later getConfig
        // calls copy the new reference.
        config = sdkConfig;
    }

    /**
     * 拉取远程配置
     * @param keyValueStore 本地键值存储
     */
    public void fetchConfig(KeyValueStore keyValueStore) {
        manager.fetchConfig(keyValueStore);
    }
}
