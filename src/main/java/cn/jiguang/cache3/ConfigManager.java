/*
 * Fetches a remote configuration over HTTP, decrypts and parses it into action rules, time ranges
 * and a reporter config, and caches the successful encrypted response in a data file. syncConfig
 * is the entry point, reached through initAsync or through FetchTask in initWithTimeout, both run
 * via JCoreHelper.postTask. requestConfig builds an encrypted JSON body of app and device fields,
 * handleResponse decrypts and applies the reply, and loadCachedConfig replays the cached file when
 * nothing is pending. The singleton's fields retryCount, pendingConfig, configVersion and context
 * are shared across these calls. requestConfig reads the context field, so initWithTimeout or
 * initAsync must set it before any request.
 */
package cn.jiguang.cache3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.utils.ByteStrings;
import cn.jiguang.codec.FileUtils;
import cn.jiguang.utils.IdProvider;
import cn.jiguang.crypto.CipherUtils;
import cn.jiguang.control.ActionRules;
import cn.jiguang.appinfo.AppStatusReporter;
import cn.jiguang.config.ConfigEntry;
import cn.jiguang.config.KeyValueStore;
import cn.jiguang.message.HttpRequest2;
import cn.jiguang.message.HttpClient;
import cn.jiguang.message.MessageBean;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.cache.PreferenceCache;
import cn.jiguang.cache.SafeTask;
import cn.jiguang.cache.config.DebugFlags;
import cn.jiguang.device2.SystemPropertyCache;
import cn.jiguang.log2.Logger2;
import app.main.module.codec.StringDecoder;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置管理器
 * <p>
 * 请求服务端配置，并将结果缓存到本地(CacheStore)
 */
public class ConfigManager {

    /** 服务器地址 */
    public static final String serverUrl = ByteStrings.decode(new byte[]{});

    /**
     * Replaces serverUrl in requestConfig only when DebugFlags.debug is true and this value is
     * non-empty.
     */
    public static String hostOverride = "";

    /** 请求失败次数 */
    public int retryCount = 0;

    /** 待请求的配置内容 */
    public String pendingConfig = "";

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads. The instance keeps a Context, which is why the lint warning is
     * suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ConfigManager instance;
    
    /**
     * Set by initWithTimeout and initAsync and read by requestConfig. syncConfig and
     * handleResponse use their own context parameter instead.
     */
    public Context context;

    /**
     * Guards handleResponse and loadCachedConfig. syncConfig already holds this instance's monitor
     * when it calls them, so the lock order is always the instance first, then this object.
     */
    public static final Object lock = new Object();

    /** 配置版本 */
    public String configVersion = "";

    /**
     * The second null check inside the class lock stops two threads that both passed the first
     * check from each creating an instance.
     */
    public static ConfigManager getInstance() {
        if (null == instance) {
            synchronized (ConfigManager.class) {
                if (null == instance) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步配置（核心方法）
     *
     * @param context 应用上下文
     */
    public synchronized void syncConfig(Context context) {
        // Three failed attempts in a row end the retry cycle. The fourth call makes no request; it
        // records a timestamp under a preference key and resets the counter. For example, calls 1
        // to 3 return empty and leave retryCount at 3, and call 4 resets it.
        if (retryCount >= 3) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            PreferenceCache.recordTimestamp(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            retryCount = 0;
            return;
        }

        // A network request is made only when the timestamp record has expired. Otherwise only the
        // cached response is replayed.
        boolean isExpired = PreferenceCache.isRecordExpired(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (isExpired) {
            // 加载当前记录的配置
            loadCachedConfig(context);

            // 请求配置
            String responseStr = requestConfig(pendingConfig);
            // A null or empty response is the only thing counted as a failure. A response that
            // later fails to decrypt still records the timestamp and resets the counter.
            if (!TextUtils.isEmpty(responseStr)) {
                int code = handleResponse(context, responseStr);
                // Only a reply whose code is 2000 is written to the data file, so loadCachedConfig
                // replays only successful responses.
                if (code == 2000) {
                    FileUtils.writeDataFile(context, StringDecoder.decode(new byte[]{}, new byte[]{}), responseStr);
                }
                PreferenceCache.recordTimestamp(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                retryCount = 0;
            } else {
                retryCount++;
            }
        } else {
            // 加载已缓存的配置
            loadCachedConfig(context);
        }
    }

    /**
     * 处理服务器响应
     *
     * @param context 应用上下文
     * @param response 加密的响应字符串
     */
    private int handleResponse(Context context, String response) {
        // Held because handleResponse is reached from both syncConfig and loadCachedConfig, and
        // both of those mutate pendingConfig and the ActionRules singleton.
        synchronized (lock) {
            if (TextUtils.isEmpty(response)) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return 0;
            }

            try {
                // 解密响应内容
                byte[] decrypted = CipherUtils.decrypt(response, DebugFlags.cipherKey, DebugFlags.cipherIv);
                // The decrypted bytes are decoded with a named charset. The full plaintext goes
                // through logChunked so that long payloads are not truncated.
                String decoded = new String(decrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
                logChunked(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + decoded);

                // 解析JSON响应
                JSONObject jsonObject = new JSONObject(decoded);
                // optInt returns 0 when the key is missing. That never equals 2000, so the reply
                // is only logged and 0 is returned.
                int code = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String message = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (code == 2000) {
                    // 成功
                    JSONObject data = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (data != null) {
                        // The rules are reset before the new time ranges and entries are added, so
                        // the response being applied defines the rule set.
                        ActionRules.getInstance().reset();
                        int alarmCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Stored even when the rules are skipped. This value is sent back as
                        // updateStr on the next requestConfig, and while it is non-empty it makes
                        // loadCachedConfig skip the file.
                        pendingConfig = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Time ranges and rule entries are read only when this code is 0, which
                        // includes a missing key. Any other value leaves the rules in their reset
                        // state.
                        if (alarmCode == 0) {
                            JSONArray timeRanges = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (timeRanges != null) {
                                for (int i = 0; i < timeRanges.length(); i++) {
                                    String timeRange = timeRanges.optString(i);
                                    if (!TextUtils.isEmpty(timeRange)) {
                                        // Each entry must split into at least two pieces. For
                                        // example, one separator gives the start and the end, and
                                        // any extra pieces are ignored. Fewer than two pieces
                                        // throws on the index access; the catch below then
                                        // abandons the rest of the reply and returns 0.
                                        String[] pieces = timeRange.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        String[] range = new String[2];
                                        range[0] = pieces[0];
                                        range[1] = pieces[1];
                                        ActionRules.getInstance().timeRanges.add(range);
                                    }
                                }
                            }

                            JSONArray alarms = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (alarms != null) {
                                for (int i = 0; i < alarms.length(); i++) {
                                    JSONObject alarmItem = alarms.optJSONObject(i);
                                    if (alarmItem != null) {
                                        ConfigItem alarm = new ConfigItem();
                                        // Marked remote so that entries from this response can be
                                        // told apart from others in ActionRules.
                                        alarm.setRemote(true);

                                        // Each missing field defaults to 0 through optInt. A
                                        // partly filled item is still added.
                                        alarm.setId(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setType(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setAction(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setLevel(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setPeriod(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setLimit(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        alarm.setThreshold(alarmItem.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})));

                                        ActionRules.getInstance().addRuleEntry(alarm);
                                    }
                                }
                            }
                        } else {
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        JSONObject ext = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (ext != null) {
                            String keyValue = ext.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + keyValue);
                            // The value is reported only when it is non-empty and differs from a
                            // fixed sentinel string.
                            if (!TextUtils.isEmpty(keyValue) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(keyValue)) {
                                JCoreHelper.reportKeyValue(context, keyValue);
                            }
                        }

                        JSONObject updateObj = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Called even when the update object is absent, because applyConfig
                        // handles null itself.
                        applyConfig(context, updateObj);
                    }
                } else {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                }

                // Returned for non-2000 codes too. The caller only compares it with 2000 to decide
                // whether to cache the reply.
                return code;
            } catch (Throwable th) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            }
        }
        // Reached only after an exception was caught. Returning 0 keeps syncConfig from caching an
        // unparsable reply.
        return 0;
    }

    /**
     * 请求配置
     *
     * @param updateStr 更新字符串
     * @return 配置响应
     */
    private String requestConfig(String updateStr) {
        try {
            // Without an app key no request is sent, and the null return counts as a failed
            // attempt in syncConfig.
            String appKey = JCoreHelper.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            String url = serverUrl;
            if (DebugFlags.debug && !TextUtils.isEmpty(hostOverride)) {
                url = hostOverride;
            }

            // 构建请求参数
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appKey);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), updateStr);

            String aid = JCoreHelper.getStringWithTimeout(context);
            // Normalised to an empty string because JSONObject.put with a null value removes the
            // key, and this key should always be sent.
            aid = (aid == null) ? "" : aid;
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), aid);

            final String jAlias = TextUtils.isEmpty(DebugFlags.alias) ? "" : DebugFlags.alias.trim();
            // The trimmed alias is saved only when the store has no value yet, so a later alias
            // does not overwrite the first one.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jAlias);
            // 不为空且尚未保存时保存
            if (!TextUtils.isEmpty(jAlias) && TextUtils.isEmpty(KeyValueStore.get(context, ConfigEntry.emptyValue()))) {
                IdProvider.getInstance().saveAlias(context, jAlias);
            }

            String abi = SystemPropertyCache.getSystemProperty();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), abi);
            // 不为空且与已保存的值不同时保存
            if (!TextUtils.isEmpty(abi) && !abi.equalsIgnoreCase(KeyValueStore.get(context, ConfigEntry.emptyName()))) {
                // Unlike the alias and the model, the ABI is saved again whenever it differs from
                // the stored value, compared case-insensitively.
                IdProvider.getInstance().saveAbi(context, abi);
            }

            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            // 不为空且尚未保存时保存
            if (!TextUtils.isEmpty(Build.MODEL) && TextUtils.isEmpty(KeyValueStore.get(context, ConfigEntry.emptyLabel()))) {
                // The model is saved only once, while the stored value is empty.
                IdProvider.getInstance().saveModel(context, Build.MODEL);
            }

            // SDK版本号
            String sdkVersionParam = Integer.toString(Build.VERSION.SDK_INT);
            // The SDK level is saved again whenever it differs from the stored value.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkVersionParam);
            // 不为空且与已保存的值不同时保存
            if (!TextUtils.isEmpty(sdkVersionParam) && !sdkVersionParam.equalsIgnoreCase(KeyValueStore.get(context, ConfigEntry.emptyEntry()))) {
                IdProvider.getInstance().saveSdkVersion(context, sdkVersionParam);
            }

            // Android版本号
            String osVersion = String.format(Locale.ENGLISH, Build.VERSION.RELEASE);
            // The OS version, platform string and udid are added only when non-empty, so a request
            // can lack these keys.
            if (!TextUtils.isEmpty(osVersion)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
            }

            String platformString = JCoreHelper.getPlatformString();
            if (!TextUtils.isEmpty(platformString)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), platformString);
            }

            String udid = JCoreHelper.getNameById(0);
            if (!TextUtils.isEmpty(udid)) {
                params.put(StringDecoder.decode(new byte[]{94, 17, 65, 18, 92, 62, 66, 4, 70}, new byte[]{}), udid);
            }

            // 配置版本
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), configVersion);

            // configVersion is whatever applyConfig last stored, and it is empty before any
            // response has been applied.
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url + StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString());

            // 构建 HTTP 请求
            HttpRequest2 request = new HttpRequest2(url);
            // Three fixed headers are attached before the body is set.
            request.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            // 加密内容
            String data = CipherUtils.encrypt(params.toString().getBytes(), DebugFlags.cipherKey, DebugFlags.cipherIv);
            // The body uses the same DebugFlags key and IV that handleResponse uses to decrypt, so
            // the client and the cached file share one cipher setup.
            String encoded = data;
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + encoded + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);

            request.setBody(encoded);

            // 发送请求
            MessageBean response = HttpClient.execute(context, request);

            // The HTTP status is read from getSequence and the body from getAlias. Only status 200
            // with a non-empty body yields a result; everything else returns null and counts as a
            // failure.
            int statusCode = response.getSequence();
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode);

            if (200 == statusCode) {
                String result = response.getAlias();

                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

                if (!TextUtils.isEmpty(result)) {
                    Logger2.debug(StringDecoder.decode(new byte[]{69, 77, 110, 125, 110, 74, 96, 103, 105, 96, 104, 68, 110, 103, 110, 110, 106, 123}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return result;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
        return null;
    }

    /**
     * 应用配置
     *
     * @param context 上下文
     * @param updateObj 配置更新对象
     */
    private void applyConfig(Context context, JSONObject updateObj) {
        // A missing update object only logs, leaving configVersion and the reporter config
        // unchanged.
        if (updateObj == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        JSONObject pushObj = updateObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Requires a push object whose version key is non-empty. configVersion is updated before
        // the data is examined.
        if (pushObj != null && !TextUtils.isEmpty(pushObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            configVersion = pushObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String data = pushObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Missing data, or data equal to a fixed sentinel, is treated as empty, and only
            // non-empty data starts the reporter.
            if (TextUtils.isEmpty(data) || TextUtils.equals(StringDecoder.decode(new byte[]{}, new byte[]{}), data)) {
                data = "";
            }

            if (!TextUtils.isEmpty(data)) {
                AppStatusReporter.getInstance().startup(context, data);
            }

            // 检查版本
            AppStatusReporter.Config cfg = AppStatusReporter.getInstance().getConfig();
            // When the reporter already holds a config with this version, data is replaced by what
            // loadConfig returns for the context.
            if (cfg != null && TextUtils.equals(configVersion, cfg.getKey())) {
                data = AppStatusReporter.getInstance().loadConfig(context);
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + data);

            // The enabled flag defaults to 1 when absent, so the config is enabled unless the key
            // is present and equal to 0.
            AppStatusReporter.Config config = (new AppStatusReporter.Config())
                    .setKey(configVersion)
                    .setData(data)
                    .setEnabled(pushObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1) != 0);
            
            AppStatusReporter.getInstance().setConfig(config);
        } else {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 加载已缓存的配置
     *
     * @param context 上下文
     */
    public void loadCachedConfig(Context context) {
        // Skips the file once a response has set pendingConfig. syncConfig calls this before each
        // request, so on the first run in a process the cached reply supplies pendingConfig for
        // the outgoing body.
        synchronized (lock) {
            if (!TextUtils.isEmpty(pendingConfig)) {
                return;
            }

            String responseStr = FileUtils.readDataFile(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(responseStr)) {
                handleResponse(context, responseStr);
            }
        }
    }

    /**
     * Blocks the caller for up to timeoutInSecond. On timeout, FutureTask.get throws and only the
     * message is logged; the task is not cancelled and keeps running on the executor.
     */
    public void initWithTimeout(Context context, int timeoutInSecond) {
        try {
            this.context = context;
            FutureTask task = new FutureTask(new FetchTask(context));
            JCoreHelper.postTask(task);
            task.get(timeoutInSecond, TimeUnit.SECONDS);
        } catch (Throwable th) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once. The callback runs after syncConfig on the posted task, even when syncConfig
     * threw.
     */
    public void initAsync(Context context, InitCallback callback) {
        this.context = context;
        JCoreHelper.postTask(new SafeTask() {

            @Override
            public void doExecute() {
                try {
                    syncConfig(context);
                } catch (Throwable th) {
                    Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th);
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /** 按日志长度上限分段输出 */
    public static void logChunked(String tag, String message) {
        // Each chunk is 4000 minus the tag length. With a 10-character tag the limit is 3990, so a
        // 9000-character message prints as 3990, 3990 and 1020 characters.
        int maxLogSize = 4000 - tag.length();
        int length = message.length();
        while (length > maxLogSize) {
            Logger2.debug(tag, message.substring(0, maxLogSize));
            length -= maxLogSize;
            message = message.substring(maxLogSize);
        }
        Logger2.debug(tag, message);
    }

    /**
     * An inner class, so call runs syncConfig on the enclosing singleton, serialised with any
     * other sync by that instance's monitor.
     */
    public class FetchTask implements Callable {

        public Context context;

        public FetchTask(Context context) {
            this.context = context;
        }

        /**
         * Always returns 0. initWithTimeout only waits on completion and never inspects this
         * value.
         */
        public Integer execute() {
            syncConfig(context);
            return 0;
        }

        @Override
        public Object call() {
            return execute();
        }
    }

}
