/*
 * Fetches a configuration from a server on a background task, throttled by a persisted interval,
 * and keeps a session id and key plus two tokens in static fields that are mirrored to
 * SharedPreferences and cache files. scheduleRefresh posts task a, whose doExecute checks
 * isFetchDue, then calls requestConfig. requestConfig passes several gates, builds the body with
 * buildRequest (which first reloads the session through loadSession), encrypts it and posts it.
 * decodeResponse decrypts and validates the reply, and the task then records the fetch time and
 * reconciles tokens and session. All state is static and shared by every caller; only the two
 * load*Token methods are synchronized. splitToList and parseSegments are separate helpers that
 * parse delimited strings.
 */
package cn.jiguang.aw;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import cn.jiguang.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class e {

    /**
     * Filled from preferences by loadSession and replaced by saveSession; sent in every request
     * body and compared by task a against server values to decide whether cached tokens are kept.
     */
    public static String sessionId;
    public static String sessionKey;

    /**
     * Endpoint used for every request unless the debug flag is on and overrideUrl is non-empty.
     */
    public static final String defaultUrl = cn.jiguang.utils.ByteStrings.decode(new byte[]{});
    public static String overrideUrl = "";

    /**
     * Wall-clock milliseconds of the last successful parse; 0 means not yet restored, which makes
     * isFetchDue read preferences.
     */
    public static long lastFetchTime = 0;
    /**
     * Measured in seconds (isFetchDue multiplies by 1000); the default is 43200 s and is replaced
     * by the persisted or server-sent value, floored at 600 s.
     */
    public static long fetchInterval = 12 * 60 * 60L;  // 12小时（秒）

    /**
     * In-memory token caches; an empty value makes the matching load*Token method read the cache
     * file again.
     */
    public static String primaryToken = "";
    public static String secondaryToken = "";

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * 解析字符串列表
     *
     * @param content 待拆分的字符串
     * @return 字符串列表
     */
    public static List<String> splitToList(String content) {
        // This empty list is returned for empty input and for failures; on success it is replaced
        // by Arrays.asList, a fixed-size list on which add or remove throws
        // UnsupportedOperationException.
        List<String> result = new ArrayList<>();
        try {
            if (TextUtils.isEmpty(content)) return result;

            // String.split treats the separator as a regular expression and drops trailing empty
            // parts, so input ending in separators yields fewer elements.
            String[] parts = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            result = Arrays.asList(parts);

            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result.size()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + content);

        } catch (Throwable e) {
            // Failures are only logged; the caller still gets a list, never null.
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        return result;
    }

    /**
     * 解析分段映射
     *
     * @param content 源字符串
     * @return 每段后一部分 -> 前一部分拆分后的列表
     */
    public static HashMap<String, List<String>> parseSegments(String content) {
        // Keys are the second part of each entry and values are the first part split again, so an
        // entry whose first part splits into three items maps its key to a three-element list.
        HashMap<String, List<String>> result = new HashMap<>();
        try {
            if (TextUtils.isEmpty(content)) return result;

            String[] entries = content.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (String entry : entries) {
                // An entry without a second part throws ArrayIndexOutOfBoundsException here; the
                // outer catch ends the loop but keeps the entries already put.
                String[] pair = entry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String ids = pair[0];
                String segment = pair[1];

                // Entries with an empty first part are skipped, and a repeated key keeps only the
                // last entry's list.
                if (!TextUtils.isEmpty(ids)) {
                    result.put(segment, Arrays.asList(ids.split(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                }
            }

            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + content
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.size());

        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        return result;
    }

    /**
     * 解析服务响应
     *
     * @param context  应用上下文
     * @param response 响应字符串
     * @return 解析后的JSON对象
     */
    public static JSONObject parseResponse(Context context, String response) {
        // Plain delegate; all decryption and validation happen in decodeResponse.
        return decodeResponse(context, response);
    }

    /**
     * 构建请求体
     *
     * @param context    应用上下文
     * @param appKey     应用Key
     * @param appTime    应用时间值
     * @return JSON请求体
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static JSONObject buildRequest(Context context, String appKey, long appTime) {
        try {
            // Reloads sessionId and sessionKey from preferences so values written by earlier
            // saveSession calls go into the payload.
            loadSession(context);
            // Only whether this list is empty matters: empty sends 1 in the payload, otherwise 0.
            // A null return throws and ends in the catch below.
            List<String> providers = cn.jiguang.common.n.c.a().d(context);
            // Rule 1107's result is sent as 1 when true and 0 when false.
            boolean isPolicyBlocked = cn.jiguang.control.ActionRules.getInstance().checkAndLog(1107);

            // Eight fields, two of them fixed (an empty string and the integer 3); field names
            // come from StringDecoder constants.
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(new byte[]{
                    74, -6, 91, -31, 78, -13
            }, new byte[]{}), appKey);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), appTime);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), providers.isEmpty() ? 1 : 0);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionKey);
            payload.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isPolicyBlocked ? 1 : 0);

            return payload;
        } catch (Throwable e) {
            // Any exception yields null, which requestConfig treats as a reason to abort.
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            return null;
        }
    }

    /**
     * 调度后台刷新任务
     *
     * @param context 应用上下文
     */
    public static void scheduleRefresh(Context context) {
        // Only hands a new task a to JCoreHelper.postBackgroundTask; the throttle check and the
        // whole fetch happen in a.doExecute.
        cn.jiguang.cache.JCoreHelper.postBackgroundTask(new a(context));
    }

    /**
     * 保存拉取时间和间隔
     *
     * @param context  应用上下文
     * @param interval 服务端下发的间隔（秒）
     */
    public static void saveFetchTime(Context context, long interval) {
        saveFetchTimeValue(context, interval);
    }

    /**
     * 存储会话信息
     *
     * @param context   应用上下文
     * @param sessId    会话ID
     * @param sessKey   会话Key
     */
    public static void storeSession(Context context, String sessId, String sessKey) {
        saveSession(context, sessId, sessKey);
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    /**
     * Shares the class lock with loadSecondaryToken, but setPrimaryToken does not lock, so a
     * concurrent set can interleave with this lazy load.
     */
    public static synchronized String loadPrimaryToken(Context context) {
        if (!TextUtils.isEmpty(primaryToken)) return primaryToken;
        String encrypted = cn.jiguang.cache.JCoreHelper.readFile(cn.jiguang.cache.JCoreHelper.getCacheFile(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        // If the cache file is empty or missing, the current, still empty, primaryToken is
        // returned unchanged.
        if (!TextUtils.isEmpty(encrypted)) {
            primaryToken = cn.jiguang.crypto.CipherUtils.decrypt(encrypted, cn.jiguang.cache.ManufacturerHolder.DebugFlags.cipherKey);
        }
        return primaryToken;
    }

    /**
     * 解密响应字符串
     *
     * @param context  应用上下文
     * @param response 加密的响应字符串
     * @return 解密后的JSON对象，失败返回null
     */
    public static JSONObject decodeResponse(Context context, String response) {
        // Empty input returns null without logging.
        if (TextUtils.isEmpty(response)) return null;

        try {
            // Reverses the TimeUtils.encrypt(..., true) applied to the request body in
            // requestConfig.
            String decoded = TimeUtils.decrypt(response, true);
            JSONObject root = new JSONObject(decoded);

            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{
                            42, 57, 3, 12, 38, 23, 12, 28, 5, 10, 35, 23, 14, 30, 45, 25, 14, 25, 7, 29, 18
                    }, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + decoded);

            // optInt returns 0 when the field is absent, so a reply without a code is treated as a
            // failure.
            int code = root.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String msg = root.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Only code 2000 is accepted; every other value logs the code and message and returns
            // null.
            if (code != 2000) {
                cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                return null;
            }

            // The fields read below are only logged; doExecute reads them again from the returned
            // object. A reply without this object falls through to null.
            JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (data != null) {
                long interval = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String token = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String sid = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                String tokenKey = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                String extra = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + interval
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sid
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + token
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + tokenKey
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);

                return data;
            }
        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        return null;
    }

    public static void saveFetchTimeValue(Context context, long interval) {
        // Recorded before the interval is checked, so every successfully parsed reply restarts the
        // throttle window.
        lastFetchTime = System.currentTimeMillis();
        // Floors the interval at 600 s: a missing or 0 value gives 600, 300 gives 600, 7200 stays
        // 7200.
        long finalInterval = Math.max(10L * 60, interval);
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                android.content.Context.MODE_PRIVATE);
        // Both values are written in one asynchronous apply so isFetchDue can restore them after a
        // restart.
        if (prefs != null) {
            prefs.edit()
                    .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastFetchTime)
                    .putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), finalInterval)
                    .apply();
        }

        // The static value is updated even when preferences are unavailable, so throttling still
        // works within the running process.
        fetchInterval = finalInterval;
    }

    public static void saveSession(Context context, String sessId, String sessKey) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                android.content.Context.MODE_PRIVATE);
        if (prefs != null) {
            // Two separate asynchronous applies; the static fields below are updated immediately
            // either way.
            prefs.edit()
                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sessId)
                    .apply();
            prefs.edit()
                    .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), sessKey)
                    .apply();
        }

        sessionId = sessId;
        sessionKey = sessKey;
    }

    public static String getPrimaryToken() {
        return primaryToken;
    }

    /**
     * 设置首选令牌
     *
     * @param value token 值
     * @return the same token, for convenience
     */
    public static String setPrimaryToken(String value) {
        // Only updates memory; persisting the token is left to the caller, as task a does after
        // reconciling.
        primaryToken = value;
        return value;
    }

    public static synchronized String loadSecondaryToken(Context context) {
        if (!TextUtils.isEmpty(secondaryToken)) return secondaryToken;
        String encrypted = cn.jiguang.cache.JCoreHelper.readFile(cn.jiguang.cache.JCoreHelper.getCacheFile(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (!TextUtils.isEmpty(encrypted)) {
            secondaryToken = cn.jiguang.crypto.CipherUtils.decrypt(encrypted, cn.jiguang.cache.ManufacturerHolder.DebugFlags.cipherKey);
        }
        return secondaryToken;
    }

    public static String getSecondaryToken() {
        return secondaryToken;
    }

    /**
     * 设置次要令牌
     *
     * @param value token 值
     * @return the same token, for convenience
     */
    public static String setSecondaryToken(String value) {
        secondaryToken = value;
        return value;
    }

    /**
     * 权限检查（仅 Android 9 及以下）
     *
     * @param context 应用上下文
     * @return true=已阻止
     */
    public static boolean isPermissionBlocked(Context context) {
        // Applies only on API 28 and lower; either of the two flags found by
        // JCoreHelper.checkStringFlag blocks the fetch.
        if ((Build.VERSION.SDK_INT <= 28)
                && (cn.jiguang.cache.JCoreHelper.checkStringFlag(context, StringDecoder.decode(new byte[]{}, new byte[]{}))
                || cn.jiguang.cache.JCoreHelper.checkStringFlag(context, StringDecoder.decode(new byte[]{}, new byte[]{})))) {
            return true;
        }
        return false;
    }

    public static boolean shouldFetch(Context context) {
        return isFetchDue(context);
    }

    public static String fetchConfig(Context context) {
        return requestConfig(context);
    }

    public static boolean isFetchDue(Context context) {
        // Preferences are read only while lastFetchTime is 0. If the stored time is missing it
        // stays 0, so the read repeats and the check below is always true.
        if (lastFetchTime == 0) {
            SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    android.content.Context.MODE_PRIVATE);
            if (prefs != null) {
                lastFetchTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        0);
                fetchInterval = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        12 * 60 * 60L);
            }
        }

        // Example: lastFetchTime 1,000,000 ms with fetchInterval 600 s is due once the clock
        // reaches 1,600,000 ms.
        return System.currentTimeMillis() - lastFetchTime >= fetchInterval * 1000;
    }

    /**
     * The gates run in order (app key, start time, flag, permission, request body), and each
     * returns null after logging; any exception also ends in null.
     */
    public static String requestConfig(Context context) {
        try {
            String appKey = cn.jiguang.cache.JCoreHelper.getAppKey(context);
            if (TextUtils.isEmpty(appKey)) {
                cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            long appTime = cn.jiguang.cache.JCoreHelper.getStartTime(context);
            // A start time of 0 is treated as not yet available and stops the fetch.
            if (appTime == 0) {
                cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            // When this flag is enabled the fetch is skipped without sending anything.
            if (cn.jiguang.cache.JCoreHelper.isFlagEnabled(context)) {
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            if (isPermissionBlocked(context)) {
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            JSONObject request = buildRequest(context, appKey, appTime);
            if (request == null) {
                cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                return null;
            }

            // 调试模式下，若设置了覆盖地址则优先使用
            String endpoint = defaultUrl;
            // overrideUrl has no effect unless the debug flag is on.
            if (cn.jiguang.cache.config.DebugFlags.debug && !TextUtils.isEmpty(overrideUrl)) {
                cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + overrideUrl);
                endpoint = overrideUrl;
            }

            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + endpoint
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + request.toString());

            // Three fixed headers, both names and values from StringDecoder constants.
            cn.jiguang.message.HttpRequest2 req = new cn.jiguang.message.HttpRequest2(endpoint);
            req.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            req.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            req.addHeader(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));

            req.setBody(TimeUtils.encrypt(request.toString(), true));

            cn.jiguang.message.MessageBean response = cn.jiguang.message.HttpClient.execute(context, req);
            // The status code is read from getSequence and the body from getAlias; only status 200
            // with a non-empty body is returned, and everything else gives null.
            int statusCode = response.getSequence();
            String body = response.getAlias();

            cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + statusCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + body);

            if (200 == statusCode && !TextUtils.isEmpty(body)) {
                return body;
            }
        } catch (Throwable e) {
            cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return null;
    }

    public static void loadSession(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}),
                android.content.Context.MODE_PRIVATE);
        if (prefs != null) {
            // Missing keys load as empty strings; if preferences are null the fields keep their
            // previous values.
            sessionId = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            sessionKey = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    "");
        }
    }

    /**
     * 后台刷新任务
     */
    public static class a extends cn.jiguang.cache.SafeTask {
        /**
         * Held for the task's lifetime; a null context makes doExecute log and return.
         */
        public Context appContext;

        /**
         * 任务初始化
         *
         * @param context 应用上下文
         */
        public a(Context context) {
            this.appContext = context;
            // Tag given to the SafeTask base for this task.
            this.tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void doExecute() {
            try {
                if (appContext == null) {
                    cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // Throttle gate: nothing is sent until isFetchDue reports that the stored interval
                // has elapsed.
                if (!shouldFetch(appContext)) {
                    cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{
                                    99, 2, 74, 55, 111, 44, 69, 39, 76, 49, 106, 44, 71, 37, 100, 34, 71, 34, 78, 38, 91
                            }, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                String response = fetchConfig(appContext);
                if (TextUtils.isEmpty(response)) return;
                JSONObject data = parseResponse(appContext, response);
                if (data != null) {
                    long interval = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String newToken = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String newSessionId = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            "");
                    String newSessionKey = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            "");
                    String newSecondaryToken = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            "");

                    // Runs before any token handling, so even a reply that clears the tokens
                    // defers the next fetch by the new interval.
                    saveFetchTime(appContext, interval);

                    // An empty token, or one matching this constant case-insensitively, is
                    // normalized to the empty string.
                    if (TextUtils.isEmpty(newToken)
                            || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(newToken)) {
                        cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{
                                        -78, -40, -101, -19, -66, -10, -108, -3, -99, -21, -69, -10, -106, -1, -75, -8, -106, -8, -97, -4, -118
                                }, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        newToken = "";
                    }

                    if (TextUtils.isEmpty(newSecondaryToken)
                            || StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(newSecondaryToken)) {
                        cn.jiguang.log2.Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                        newSecondaryToken = "";
                    }

                    // A token equal to this constant deletes both cache files, clears both
                    // in-memory tokens and returns without touching the session.
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(newToken)) {
                        cn.jiguang.utils.CacheStore.deleteFile(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        cn.jiguang.utils.CacheStore.deleteFile(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        setPrimaryToken("");
                        setSecondaryToken("");
                        return;
                    }

                    String effectiveToken = newToken;
                    // Keeps the cached primary token when a session id is already known and the
                    // server sent none or the same one. Example: current "s1" with server "" or
                    // "s1" keeps the cached token, while server "s2" takes newToken. getSessionId
                    // reflects the loadSession call made inside buildRequest.
                    if (!TextUtils.isEmpty(getSessionId())
                            && (TextUtils.isEmpty(newSessionId) || TextUtils.equals(getSessionId(), newSessionId))) {
                        effectiveToken = loadPrimaryToken(appContext);
                    }
                    setPrimaryToken(effectiveToken);

                    String effectiveSecondary = newSecondaryToken;
                    // The same reuse rule as above, applied to the secondary token and keyed on
                    // the session key.
                    if (!TextUtils.isEmpty(getSessionKey())
                            && (TextUtils.isEmpty(newSessionKey) || TextUtils.equals(getSessionKey(), newSessionKey))) {
                        effectiveSecondary = loadSecondaryToken(appContext);
                    }
                    setSecondaryToken(effectiveSecondary);

                    if (!TextUtils.isEmpty(getPrimaryToken())) {
                        // The token is encrypted with the same cipherKey that load*Token uses to
                        // decrypt, then passed to CacheStore.contains with a decoded name; an
                        // empty token is not written.
                        String enc = cn.jiguang.crypto.CipherUtils.encrypt(getPrimaryToken(), cn.jiguang.cache.ManufacturerHolder.DebugFlags.cipherKey);
                        cn.jiguang.utils.CacheStore.contains(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                enc);
                    }

                    if (!TextUtils.isEmpty(getSecondaryToken())) {
                        String enc = cn.jiguang.crypto.CipherUtils.encrypt(getSecondaryToken(), cn.jiguang.cache.ManufacturerHolder.DebugFlags.cipherKey);
                        cn.jiguang.utils.CacheStore.contains(appContext, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                enc);
                    }

                    // Empty server values fall back to the current ones, so a reply without
                    // session fields does not overwrite the stored session.
                    storeSession(appContext, TextUtils.isEmpty(newSessionId) ? getSessionId() : newSessionId,
                            TextUtils.isEmpty(newSessionKey) ? getSessionKey() : newSessionKey);
                }
            } catch (Throwable e) {
                // Any failure is only logged; updates made before it, such as the saved fetch
                // time, are not rolled back.
                cn.jiguang.log2.Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }
    }

}
