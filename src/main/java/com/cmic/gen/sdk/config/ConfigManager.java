/*
 * Builds and refreshes the SDK configuration, using a default built by SdkConfig.Builder as the
 * base value for every field. When SdkConfig2 reports the stored settings as expired, fetchConfig
 * starts a background task that sends a request through RequestManager. A response of the expected
 * type is parsed into a preferences file, and a marker value is stored. Then currentConfig is
 * rebuilt and the registered listener is told. The fetching flag stops a second request from
 * starting while one is outstanding, and getInstance keeps a single manager whose constructor flag
 * comes from the first call only.
 */
package com.cmic.gen.sdk.config;

import android.text.TextUtils;

import com.cmic.gen.sdk.KeyValueStore;
import com.cmic.gen.sdk.c.request.RequestManager;
import com.cmic.gen.sdk.c.request.ResponseCallback;
import com.cmic.gen.sdk.log.Logger2;
import com.cmic.gen.sdk.log.PrefsStore;
import com.cmic.gen.sdk.log.TaskExecutor;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * 远程配置管理器（线程安全单例）
 * 负责从服务端拉取配置、持久化到本地、构建当前生效的配置
 */
public class ConfigManager {
    // 单例实例
    public static ConfigManager instance;
    // 配置更新监听器
    public ConfigListener listener;
    // 是否正在拉取配置（防重复请求）
    public volatile boolean fetching = false;
    // 默认配置
    public final SdkConfig defaultConfig;

    /**
     * 配置更新回调接口
     */
    public interface ConfigListener {
        /**
         * 配置更新回调
         * @param config 新的配置
         */
        void onConfigUpdated(SdkConfig config);
    }

    /**
     * 构造方法，初始化默认配置
     * @param enableDefaultConfig 是否启用默认配置（true：使用默认配置）
     */
    public ConfigManager(boolean enableDefaultConfig) {
        // 构建默认配置
        defaultConfig = new SdkConfig.Builder().build();
        // 根据参数选择默认配置或重新构建的配置
        if (!enableDefaultConfig) {
            // Rebuilding reads the stored settings now; the other branch makes currentConfig the
            // very same object as defaultConfig.
            this.currentConfig = buildCurrentConfig();
        } else {
            this.currentConfig = defaultConfig;
        }
    }

    /**
     * 获取单例实例（线程安全）
     * @param enableDefaultConfig 是否启用默认配置
     * @return ConfigManager 实例
     */
    public static ConfigManager getInstance(boolean enableDefaultConfig) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    // The flag of the first caller decides which config the single instance starts
                    // with.
                    instance = new ConfigManager(enableDefaultConfig);
                }
            }
        }
        return instance;
    }

    /**
     * 获取默认配置
     * @return 默认 SdkConfig
     */
    public SdkConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * 设置配置更新监听器
     * @param listener 监听器实例
     */
    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    /**
     * 从服务端拉取远程配置
     * @param keyValueStore 本地键值存储
     */
    public void fetchConfig(final KeyValueStore keyValueStore) {
        // 检查配置是否过期
        boolean isExpired = SdkConfig2.isExpired();
        // When not expired, nothing is sent and currentConfig stays as it is.
        if (isExpired) {
            // 在后台任务中拉取远程配置
            TaskExecutor.execute(new TaskExecutor.Task() {
                @Override
                public void doWork() {
                    Logger2.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Runs on the TaskExecutor thread, not the caller's thread.
                    requestConfig(keyValueStore);
                }
            });
        }
    }

    /**
     * Set in the constructor and replaced whole after each successful fetch; never modified in
     * place here.
     */
    public SdkConfig currentConfig;

    /**
     * 获取当前配置
     * @return 当前生效的 SdkConfig
     */
    public SdkConfig getConfig() {
        return currentConfig;
    }

    /**
     * 清除本地缓存
     */
    public void clearCache() {
        // Clears every entry of the preferences file named by the decoded name, then commits the
        // cleared state.
        PrefsStore.Editor editor = PrefsStore.edit(StringDecoder.decode(new byte[]{}, new byte[]{}));
        editor.clear();
        editor.commit();
    }

    /**
     * 以默认配置为基础构建当前配置
     * @return 构建后的 SdkConfig
     */
    private SdkConfig buildCurrentConfig() {
        // Each setter receives what an SdkConfig2 helper returns when given the matching default
        // field, so every field of the result is derived from defaultConfig. The helpers differ
        // per field, for example readIntSetting for the timeout and readIntSettingOrZero for the
        // retry count.
        SdkConfig config = new SdkConfig.Builder()
                .setAppId(SdkConfig2.readStringSettingOrDefault(defaultConfig.getAppId()))
                .setAppSecret(SdkConfig2.readStringSetting(defaultConfig.getAppSecret()))
                .setAppKey(SdkConfig2.readStringSettingOrDefault(defaultConfig.getAppKey()))
                .setServiceUrl(SdkConfig2.readEmptyFallbackSetting(defaultConfig.getServiceUrl()))
                .setRetryEnabled(SdkConfig2.isSourceMatched(defaultConfig.isRetryEnabled()))
                .setSecure(SdkConfig2.isSourceMismatched(defaultConfig.isSecure()))
                .setEncrypted(SdkConfig2.containsSettingOrEmpty(defaultConfig.isEncrypted()))
                .setCacheEnabled(SdkConfig2.containsSetting(defaultConfig.isCacheEnabled()))
                .setLogEnabled(SdkConfig2.isSourceNeitherMatched(defaultConfig.isLogEnabled()))
                .setVerbose(SdkConfig2.isSelectedSourceMatched(defaultConfig.isVerbose()))
                .setTimeout(SdkConfig2.readIntSetting(defaultConfig.getTimeout()))
                .setRetryCount(SdkConfig2.readIntSettingOrZero(defaultConfig.getRetryCount()))
                .build();
        return config;
    }

    /**
     * 启动拉取配置请求
     * @param keyValueStore 本地键值存储
     */
    private void requestConfig(KeyValueStore keyValueStore) {
        // 防止重复拉取
        if (fetching) {
            // A call made while a request is still outstanding only logs an error and returns
            // without sending.
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Set before sending and cleared only inside the callback, so fetches stay blocked until
        // the response arrives.
        fetching = true;
        // 发送获取配置请求
        RequestManager.getInstance().sendFlagRequest(false, keyValueStore, new ResponseCallback() {
            @Override
            public void onResponse(String requestType, String errType, JSONObject data) {
                try {
                    // Responses of any other type are ignored, but fetching is still reset below.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(requestType)) {
                        // 解析并持久化配置
                        parseConfig(data);
                        // After parsing, stores a fixed decoded value under a decoded key, before
                        // the config is rebuilt.
                        PrefsStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // 重新构建生效配置并回调
                        currentConfig = buildCurrentConfig();
                        if (listener != null) {
                            listener.onConfigUpdated(getConfig());
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing, rebuilding or the listener is printed and
                    // swallowed; fetching is still reset because the next line is outside the try.
                    e.printStackTrace();
                }
                fetching = false;
            }
        });
    }

    /**
     * 解析并处理服务端返回的配置 JSON 数据
     * @param jsonObject 服务端返回的 JSON 数据
     */
    private void parseConfig(JSONObject jsonObject) {
        // All edits go through one editor and are committed together at the end, so an exception
        // before commit leaves none of them written.
        PrefsStore.Editor editor = PrefsStore.edit(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // 解析有效时长（小时），换算为过期时间戳
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                String timeStr = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The duration is parsed as an int and then widened to long, so the multiplication
                // runs in long and cannot overflow int. For example "24" gives now plus 24 ×
                // 3,600,000 = 86,400,000 ms. A non-numeric value throws, reaches the outer catch
                // and skips every later edit.
                long hours = Integer.parseInt(timeStr);
                long expireTime = System.currentTimeMillis() + (hours * 60L * 60L * 1000L);
                editor.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), expireTime);
            }

            // 解析嵌套的配置对象
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject childJson = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Up to three values are cut from one joined string. Each one is written only if
                // the string contains its token and the extracted tail is non-empty; otherwise the
                // existing stored value is left unchanged.
                if (childJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String joined = childJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (joined.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String tail = extractTail(joined, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(tail)) {
                            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tail);
                        }
                    }
                    if (joined.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String tail = extractTail(joined, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(tail)) {
                            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tail);
                        }
                    }
                    if (joined.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        String tail = extractTail(joined, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!TextUtils.isEmpty(tail)) {
                            editor.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), tail);
                        }
                    }
                } else {
                    // 字段缺失时移除对应的本地值
                    editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // When the nested object lacks the joined field, all three stored values are
                    // removed.
                    editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                // 按规则写入可选字段
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);
                // Each call either stores, keeps or removes one key, depending on whether the
                // field is present and passes the checks in putOptionalField.
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);
                putOptionalField(childJson, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), editor);

                // 解析由两个整数组成的取值
                if (childJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A decoded substring is removed before splitting. Exactly two non-empty parts
                    // are needed, for example "3" and "5" store 3 and 5 under two keys; any other
                    // shape leaves the stored values unchanged.
                    String pairStr = childJson.getString(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    String[] parts = pairStr.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (parts.length == 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                        try {
                            int first = Integer.parseInt(parts[0]);
                            int second = Integer.parseInt(parts[1]);
                            editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), first);
                            editor.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), second);
                        } catch (Exception e) {
                            // Both parses run before either putInt, so a non-numeric part stores
                            // neither value.
                            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                } else {
                    // A missing field removes both stored integers.
                    editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    editor.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // 提交配置修改
            editor.commit();
        } catch (Exception e) {
            // Parsing failures are logged and printed, and nothing from this call is committed.
            Logger2.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }
    }

    /**
     * 按分隔符拆分字符串，找到第一个包含指定标记的片段，
     * 返回该片段中最后一个分隔字符之后的部分
     * @param value 待拆分的字符串
     * @param token 要查找的标记
     * @return 截取后的部分，未找到时返回空字符串
     */
    private String extractTail(String value, String token) {
        // The first split part that contains the token is used; later matching parts are ignored.
        String[] parts = value.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String targetPart = "";
        // 找到包含标记的片段
        for (String part : parts) {
            if (part.contains(token)) {
                targetPart = part;
                break;
            }
        }
        // 截取最后一个分隔字符之后的内容
        if (!TextUtils.isEmpty(targetPart)) {
            int index = targetPart.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // If the separator character is absent, lastIndexOf returns -1 and substring(0)
            // returns the whole part.
            return targetPart.substring(index + 1);
        }
        // Reached only when no part contains the token, or the matching part is itself empty, so
        // the result is an empty string.
        return targetPart;
    }

    /**
     * 按规则写入可选字段，字段缺失时移除本地值
     * @param jsonObject JSON 对象
     * @param key 配置键
     * @param defaultValue 默认值
     * @param editor 编辑器
     */
    private void putOptionalField(JSONObject jsonObject, String key, String defaultValue, PrefsStore.Editor editor) {
        // An absent key removes the stored value, but a present value that fails the checks
        // returns early and keeps the old stored value.
        if (jsonObject.has(key)) {
            String value = jsonObject.optString(key, defaultValue);
            // 特定键的取值需包含指定内容，其余键只接受两种指定取值
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
                if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)
                        && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                    return;
                }
            } else if (TextUtils.isEmpty(value)
                    || !value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    && !value.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return;
            }
            // Reads the same value again with the same default, so what is stored equals the value
            // checked above.
            editor.putString(key, jsonObject.optString(key, defaultValue));
        } else {
            editor.remove(key);
        }
    }
}
