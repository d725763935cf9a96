/*
 * Keeps a process-wide session record (session key, auth token, timestamp, session id and backup
 * id) in memory and persists it as one JSON string under a single SharedPreferences entry, passing
 * it through AesCipher. getInstance creates the singleton and, while no application context is
 * held, runs init, which loads the stored record once. When any of the four string fields comes
 * back null or empty, resetSession fills new generated values and deletes the stored entry.
 * updateSession is the path that writes to storage here: it replaces key and token, then saves all
 * five fields through saveToPrefs. The nested PrefsHelper does the SharedPreferences reads, writes
 * and removals, and builds the cipher key from the package name.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Random;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.crypto.codec.AesCipher;
import app.drawable.FileLogger;

/**
 * 会话存储核心管理类
 */
public class AppSessionStore {
    public static Context appContext;

    /**
     * Makes loadFromPrefs run at most once per instance, even when init is called again to supply
     * a context.
     */
    public boolean initialized = false;
    public static final String prefsName = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keySessionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyAuthToken = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keyTimestamp = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String keySessionId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String keyBackupId = StringDecoder.decode(new byte[]{}, new byte[]{});

    public String sessionKey;
    public String authToken;
    public long timestamp;
    public String sessionId;

    public String backupId;

    public static AppSessionStore instance;

    /**
     * Because init runs only while appContext is null, a call with a null ctx still marks the
     * store initialized; loading then finds no context, gets null from PrefsHelper and resets, and
     * a later non-null ctx only sets the context without reloading.
     */
    public static synchronized AppSessionStore getInstance(Context ctx) {
        if (instance == null) {
            instance = new AppSessionStore();
        }
        if (appContext == null) {
            instance.init(ctx);
        }
        return instance;
    }

    public final void init(Context ctx) {
        if (ctx != null) {
            appContext = ctx.getApplicationContext();
        }
        if (initialized) {
            return;
        }
        initialized = true;
        loadFromPrefs();
    }

    /**
     * Works on local copies so the fields change only after the whole record passes isInvalid; if
     * the JSON parse throws, the copies stay null and the session is reset.
     */
    public final void loadFromPrefs() {
        long defaultTs = System.currentTimeMillis();

        String tmpSessionKey = null;
        String tmpAuthToken = null;
        long tmpTimestamp = defaultTs;
        String tmpSessionId = null;
        String tmpBackupId = null;

        try {
            String rawJson = PrefsHelper.getString(prefsName, prefsKey, true);
            if (TextUtils.isEmpty(rawJson)) {
                // 没有缓存，保持默认 null
            } else {
                JSONObject json = null;
                json = new JSONObject(rawJson);
                // A missing key yields an empty string, which isInvalid rejects, so one absent
                // field discards the whole stored record.
                tmpSessionKey = json.optString(keySessionKey, "");
                tmpAuthToken = json.optString(keyAuthToken, "");
                // Only the timestamp has a fallback (the current time) and it is never checked for
                // validity.
                tmpTimestamp = json.optLong(keyTimestamp, System.currentTimeMillis());
                tmpSessionId = json.optString(keySessionId, "");

                tmpBackupId = json.optString(keyBackupId, "");
            }
        } catch (Exception e) {
            FileLogger.logError(e);
        }

        FileLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));

        if (isInvalid(tmpSessionKey, tmpAuthToken, tmpSessionId, tmpBackupId)) {
            resetSession();
        } else {
            this.sessionKey = tmpSessionKey;
            this.authToken = tmpAuthToken;
            this.timestamp = tmpTimestamp;
            this.sessionId = tmpSessionId;
            this.backupId = tmpBackupId;
        }
    }

    // 数据异常 重置会话
    public final void resetSession() {
        this.sessionKey = "";
        this.authToken = createAuthToken();
        this.timestamp = System.currentTimeMillis();
        this.sessionId = generateSessionId();
        this.backupId = generateSessionId();
        PrefsHelper.remove(prefsName, prefsKey);
    }

    /**
     * Writes every field, including sessionId and backupId, so the values made by a reset are
     * persisted here together with a new key and token.
     */
    public final void saveToPrefs() {
        try {
            JSONObject json = new JSONObject();
            json.put(keySessionKey, sessionKey);
            json.put(keyAuthToken, authToken);
            json.put(keyTimestamp, timestamp);
            json.put(keySessionId, sessionId);

            json.put(keyBackupId, backupId);

            PrefsHelper.putString(prefsName, prefsKey, json.toString(), true);
        } catch (Exception e) {
            FileLogger.logError(e);
        }
    }

    /**
     * True when any argument is null or empty, since TextUtils.isEmpty covers both.
     */
    public final boolean isInvalid(String sessionKey, String authToken, String sessionId, String backupId) {
        return TextUtils.isEmpty(sessionKey)
                || TextUtils.isEmpty(authToken)
                || TextUtils.isEmpty(sessionId)
                || TextUtils.isEmpty(backupId);
    }

    public final void notifyUpdated() {
    }

    /**
     * A millisecond count of 1700000000000 is "18bcfe56800" in hex (11 digits), so the leading "1"
     * is dropped, giving "8bcfe56800"; shorter hex strings pass through unchanged.
     */
    public String createAuthToken() {
        long ts = System.currentTimeMillis();
        String tsHex = Long.toHexString(ts);
        if (tsHex.length() > 10) {
            tsHex = tsHex.substring(tsHex.length() - 10);
        }
        return tsHex;
    }

    // 生成 sessionId：十六进制时间戳 + 4 位随机数
    public final String generateSessionId() {
        long ts = System.currentTimeMillis();
        String tsPart = Long.toHexString(ts);
        Random random = new Random();
        // nextInt(9000) gives 0..8999, so adding 1000 always yields exactly four digits, e.g.
        // "18bcfe56800" + "4821"; with no separator, the split is known only from the fixed
        // four-digit tail.
        int randomPart = random.nextInt(9000) + 1000; // 1000~9999
        return tsPart + randomPart;
    }

    /**
     * Ignores the call unless both values are non-empty, so a partial update never overwrites the
     * stored pair.
     */
    public void updateSession(String sessionKey2, String authToken2) {
        FileLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(sessionKey2) && !TextUtils.isEmpty(authToken2)) {
            this.sessionKey = sessionKey2;
            this.authToken = authToken2;
            this.timestamp = System.currentTimeMillis();
            saveToPrefs();
            notifyUpdated();
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The second generated id kept with the session. */
    public String getId() {
        return backupId;
    }


    public static Context getContext() {
        return appContext;
    }

    /**
     * SharedPreferences 辅助工具类，可处理加解密逻辑
     */
    public static class PrefsHelper {
        /**
         * The cipher key is the package name with a decoded suffix appended, cut to its first 24
         * characters; if the context lookup throws, only the suffix is used.
         */
        public static String getKeyPrefix() {
            String packageNameSuffix = "";
            try {
                packageNameSuffix = getContext().getApplicationContext().getPackageName();
            } catch (Throwable e) {
                 FileLogger.logError(e);
            }
            packageNameSuffix = packageNameSuffix + StringDecoder.decode(new byte[]{}, new byte[]{});
            return packageNameSuffix.substring(0, 24);
        }

        /**
         * Without a context the write is skipped silently; apply() commits asynchronously.
         */
        public static void putString(String prefsName, String key, String value, boolean encrypt) {
            if (null == getContext()) {
                return;
            }
            SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String stored = value;
            if (encrypt) {
                String cryptoKey = getKeyPrefix();
                stored = AesCipher.encrypt(cryptoKey, value, value);
                if (TextUtils.isEmpty(stored)) {
                    String format = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String.format(format, value, cryptoKey);
                }
            }
            prefs.edit().putString(key, stored).apply();
        }

        /**
         * Returns null when there is no context or no stored value, and the raw stored string when
         * decrypt is false.
         */
        public static String getString(String prefsName, String key, boolean decrypt) {
            if (null == getContext()) {
                return null;
            }
            SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            String stored = prefs.getString(key, null);
            String result = stored;
            if (!TextUtils.isEmpty(stored) && decrypt) {
                String cryptoKey = getKeyPrefix();
                result = AesCipher.decrypt(cryptoKey, stored, stored);
                if (TextUtils.isEmpty(result)) {
                    FileLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }
            FileLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            return result;
        }

        /**
         * Shares putString's no-context early return, so a reset before init has a context leaves
         * any stored entry in place.
         */
        public static void remove(String prefsName, String key) {
            if (null == getContext()) {
                return;
            }
            SharedPreferences prefs = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            prefs.edit().remove(key).apply();
        }
    }

}
