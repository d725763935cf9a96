/*
 * Stores string preferences encrypted in the default SharedPreferences: writePref encrypts a value
 * and saves it, and readPref loads and decrypts it. Both use a 24-character key from getKeyPrefix
 * plus the preference key itself. The derived key is computed once and kept in a shared static
 * field. Both methods are synchronized on the class and log a warning record when a non-empty
 * input comes back empty from the cipher.
 */
package app.drawable;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.main.module.codec.StringDecoder;
import app.cache.store2.LogFacade;
import app.cache4.LogRequest;
import app.crypto.codec.AesCipher;

public class PrefsStore {

    /**
     * Derived key shared by both methods; getKeyPrefix rebuilds it only while this is null or
     * empty.
     */
    public static String cachedPrefix;

    /**
     * 获取Key前缀
     */
    public static String getKeyPrefix(Context context) {
        if (TextUtils.isEmpty(cachedPrefix)) {
            String appPackageName;
            try {
                appPackageName = context.getApplicationContext().getPackageName();
            } catch (Throwable error) {
                appPackageName = "";
                FileLogger.logError(error);
            }
            // Keeps the first 24 characters of package name followed by a decoded suffix, e.g. a
            // 15-character package name supplies 15 of them and the suffix the remaining 9.
            cachedPrefix = (appPackageName + StringDecoder.decode(new byte[]{}, new byte[]{})).substring(0, 24);
        }
        return cachedPrefix;
    }

    /**
     * 从Share里读取缓存数据
     */
    public static synchronized String readPref(LogRequest adSlot, Context context, String key, String defaultValue) {
        String decryptedValue = null;
        try {
            // When the key is absent, defaultValue goes through decryption exactly like a stored
            // value.
            String encryptedValue = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
            if (!TextUtils.isEmpty(encryptedValue)) {
                decryptedValue = AesCipher.decrypt(getKeyPrefix(context), encryptedValue, key);
            }
            // A non-empty stored value that decrypts to empty is logged with its key and
            // ciphertext, and the empty result is still returned.
            if (!TextUtils.isEmpty(encryptedValue) && TextUtils.isEmpty(decryptedValue)) {
                String warningMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = String.format(warningMsg, key, encryptedValue);
                LogFacade.logWarningRecord(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), logMessage);
            }
        } catch (Exception e) {
            // Failures are swallowed, so the caller gets null unless decryption had already
            // produced a value.
            FileLogger.logError(e);
        }
        return decryptedValue;
    }

    /**
     * 写ShareData的状态，缓存数据
     */
    public static synchronized void writePref(LogRequest adSlot, Context context, String key, String value) {
        try {
            // The preference key is passed to the cipher as well, so readPref must be called with
            // the same key to recover the value.
            String encryptedValue = AesCipher.encrypt(getKeyPrefix(context), value, key);
            if (!TextUtils.isEmpty(value) && TextUtils.isEmpty(encryptedValue)) {
                String warningMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = String.format(warningMsg, key, value);
                LogFacade.logWarningRecord(adSlot, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), logMessage);
            }
            // The encrypted result is stored even when empty, replacing any earlier value; apply()
            // writes asynchronously.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encryptedValue).apply();
        } catch (Throwable e) {
            FileLogger.logError(e);
        }
    }
}
