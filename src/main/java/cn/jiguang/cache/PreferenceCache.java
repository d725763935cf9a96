/*
 * Keeps persisted state in one lazily opened private SharedPreferences file: counters, an owner
 * name with a per-name count, boolean flags, strings, and per-key timestamps and durations. Keys
 * are formed by joining decoded parts with a caller's key or index through buildKey and
 * buildIndexedKey, so a reader finds a value only when it builds its key from the same helper and
 * parts as the writer. The expiry checks read a stored millisecond timestamp, take a duration from
 * stored values, the defaults map or ActionRules, and report expired once more than that many
 * milliseconds have passed. Every write ends in apply(), so the in-memory preferences change at
 * once while the disk write happens later.
 */
package cn.jiguang.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiguang.control.ActionRules;
import cn.jiguang.log2.Logger2;
import cn.jiguang.util.StringUtils;

import app.main.module.codec.StringDecoder;

import java.util.HashMap;

/**
 * The lint check flags edit() calls that are not finished; every editor opened here is finished
 * with apply() in the same expression.
 */
@SuppressLint("CommitPrefEdits")
public class PreferenceCache {

    /**
     * Shared by every caller in the process. It stays null until getPreferences or initPreferences
     * first runs, and every method reaches it through getPreferences.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Built by initExpiryDefaults and read by getDefaultExpiry under keys made with buildKey.
     * While it is still null, lookups fall back to 0.
     */
    public static HashMap<String, Long> expiryDefaults;

    /**
     * Plain concatenation with no separator, so ("a", "bc") and ("ab", "c") both give "abc" and
     * two different pairs of parts can name the same preference.
     */
    public static String buildKey(String prefix, String suffix) {
        return prefix + suffix;
    }

    /**
     * The index goes after the prefix even though it is the first argument: buildIndexedKey(3,
     * "p") returns "p3".
     */
    public static String buildIndexedKey(int index, String prefix) {
        return prefix + index;
    }

    /**
     * Reads 1 when nothing has been stored yet.
     */
    public static int getSequence(Context context) {
        return getPreferences(context).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    public static void saveSequence(Context context, int value) {
        getPreferences(context).edit().putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    public static void saveCounter(Context context, int value) {
        getPreferences(context).edit().putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    /**
     * Like getSequence, it reads 1 when nothing has been stored.
     */
    public static int getCounter(Context context) {
        return getPreferences(context).getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
    }

    /**
     * Names that StringUtils.isBlank rejects are ignored, so a stored name is never replaced by a
     * blank one.
     */
    public static void saveOwnerName(Context context, String name) {
        if (StringUtils.isBlank(name)) {
            return;
        }
        // The old name has to be read before the new one is written, because the old name is
        // itself the key of the count that must be removed.
        String previous = getOwnerName(context);
        // drop the counter kept under the previous name
        if (previous != null && !previous.equals(name)) {
            getPreferences(context).edit().remove(previous).apply();
        }
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), name).apply();
    }

    /**
     * The count is stored under the owner name itself as the preference key and starts from 0, so
     * the first call stores 1 and the third stores 3. The value is read and then written back in
     * two separate steps.
     */
    public static void incrementOwnerCount(Context context) {
        String name = getOwnerName(context);
        int count = getPreferences(context).getInt(name, 0);
        getPreferences(context).edit().putInt(name, count + 1).apply();
    }

    /**
     * A blank key returns Integer.MAX_VALUE instead of 0, so it reads as the largest possible
     * count rather than as an empty one.
     */
    public static int getCountForKey(Context context, String key) {
        if (StringUtils.isBlank(key)) {
            return Integer.MAX_VALUE;
        }
        return getPreferences(context).getInt(key, 0);
    }

    public static boolean isEnabledForIndex(int index) {
        // True only when JCoreHelper.isEnabled() returns false and the ActionRules flag at this
        // index is exactly 0. Any other flag value gives false.
        boolean enabled = !JCoreHelper.isEnabled() && ActionRules.getInstance().getFlag(index) == 0;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + enabled);
        return enabled;
    }

    public static String getOwnerName(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Negative values are dropped without a write, while 0 is stored. The key is the caller's key
     * followed by a decoded suffix.
     */
    public static void saveLongValue(Context context, String key, long value) {
        if (value < 0L) {
            return;
        }
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        getPreferences(context).edit().putLong(prefKey, value).apply();
    }

    /**
     * The key is a decoded prefix followed by a decoded string joined to the caller's key, built
     * the same way as in saveIntByKey. It reads 0 when nothing has been stored.
     */
    public static int getIntByKey(Context context, String key) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        return getPreferences(context).getInt(prefKey, 0);
    }

    public static void saveBooleanFlag(Context context, boolean value) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putBoolean(prefKey, value).apply();
    }

    /**
     * Reads true when the flag has never been saved, so only an explicit save of false turns it
     * off.
     */
    public static boolean getBooleanFlag(Context context) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getBoolean(prefKey, true);
    }

    /**
     * This method only ever writes true. getFlagByKey builds the same key and reads false when
     * nothing has been stored.
     */
    public static void setFlagTrue(Context context, String key) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        getPreferences(context).edit().putBoolean(prefKey, true).apply();
    }

    public static boolean getFlagByKey(Context context, String key) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        return getPreferences(context).getBoolean(prefKey, false);
    }

    /**
     * A stored value wins. Otherwise the default comes from the expiry map under the key plus a
     * decoded suffix, and it is 0 when the map has no such entry.
     */
    public static long getDurationWithDefault(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long defaultValue = getDefaultExpiry(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getLong(prefKey, defaultValue);
    }

    /**
     * Same lookup order as getDurationWithDefault: the stored long first, then getDefaultExpiry,
     * then 0.
     */
    public static long getExpiryWithDefault(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long defaultValue = getDefaultExpiry(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getLong(prefKey, defaultValue);
    }

    /**
     * Unboxing a missing entry, or reading a map that was never built, throws
     * NullPointerException, and that is caught here to return 0. A duration of 0 makes the expiry
     * checks report expired as soon as one millisecond has passed since the recorded timestamp.
     */
    public static long getDefaultExpiry(String prefix, String suffix) {
        try {
            return expiryDefaults.get(buildKey(prefix, suffix)).longValue();
        } catch (NullPointerException e) {
            return 0L;
        }
    }

    /**
     * Reads 0 when no timestamp has been recorded, so an expiry check computes now - 0 and reports
     * expired unless its duration is at least the current epoch time in milliseconds.
     */
    public static long getLastTimestamp(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getLong(prefKey, 0L);
    }

    public static long getTimestamp(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getLong(prefKey, 0L);
    }

    /**
     * Stores wall-clock time. If the clock later moves backwards, now - last becomes negative and
     * the expiry checks report not expired until it catches up.
     */
    public static void recordTimestamp(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long now = System.currentTimeMillis();
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putLong(prefKey, now).apply();
    }

    public static void saveBooleanByKey(Context context, String key, boolean value) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putBoolean(prefKey, value).apply();
    }

    /**
     * The default is true for every key except one equal to the decoded string, which defaults to
     * false when nothing has been stored.
     */
    public static boolean getFlagForKey(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean matches = key.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getBoolean(prefKey, !matches);
    }

    public static void saveIntByKey(Context context, String key, int value) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        getPreferences(context).edit().putInt(prefKey, value).apply();
    }

    public static void saveStringByKey(Context context, String key, String value) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        getPreferences(context).edit().putString(prefKey, value).apply();
    }

    public static String getStringByKey(Context context, String key) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        return getPreferences(context).getString(prefKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Besides dropping negative values, this rejects a value for any key containing the decoded
     * substring when the value is larger than the limit from getExpiryWithDefault. For example,
     * with a limit of 3600000, a value of 7200000 is not written.
     */
    public static void saveLongByKey(Context context, String key, long value) {
        if (value < 0L) {
            return;
        }
        if (key.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                && value > getExpiryWithDefault(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        getPreferences(context).edit().putLong(prefKey, value).apply();
    }

    /**
     * Reads 0 for an index that was never saved. The key is built with buildIndexedKey, as in
     * saveLongByIndex.
     */
    public static long getLongByIndex(Context context, int index) {
        String prefKey = buildIndexedKey(index, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getLong(prefKey, 0L);
    }

    /**
     * Negative values are dropped, so the stored value for an index is always 0 or more.
     */
    public static void saveLongByIndex(Context context, int index, long value) {
        if (value < 0L) {
            return;
        }
        String prefKey = buildIndexedKey(index, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        getPreferences(context).edit().putLong(prefKey, value).apply();
    }

    /**
     * Expired only when the elapsed time is strictly greater than the duration. With last 1000,
     * now 5000 and duration 3000, 4000 > 3000 gives true, while a duration of 4000 gives false.
     */
    public static boolean isDurationExpired(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getLastTimestamp(context, key);
        long duration = getDurationWithDefault(context, key);
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    /**
     * Same comparison as isDurationExpired, but it reads the timestamp through getTimestamp and
     * the duration through getExpiryWithDefault.
     */
    public static boolean isCacheExpired(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, key);
        long duration = getExpiryWithDefault(context, key);
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    /**
     * The duration comes from ActionRules for this same key rather than from the preferences, so a
     * change in the rules applies without any stored value changing.
     */
    public static boolean isTimedOutWithConfig(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getLastTimestamp(context, key);
        long duration = ActionRules.getInstance().getIntervalByName(key);
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    /**
     * The interval name is fixed, so every key is measured against the same ActionRules interval.
     * Only the recorded timestamp differs from key to key.
     */
    public static boolean isIntervalExpiredByPolicy(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getLastTimestamp(context, key);
        long duration = ActionRules.getInstance()
                .getIntervalByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    /**
     * Uses a fixed ActionRules timeout name, as isIntervalExpiredByPolicy does, but reads the
     * timestamp through getTimestamp.
     */
    public static boolean isExpiredByPolicy(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, key);
        long duration = ActionRules.getInstance()
                .getTimeoutByName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    public static void saveTextValue(Context context, String value) {
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    /**
     * Null or empty values are skipped. The log line carries the value before
     * JCoreHelper.processString runs, and only the processed result is stored.
     */
    public static void saveStringByIndex(Context context, int index, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String prefKey = buildIndexedKey(index, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + index
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
        String encoded = JCoreHelper.processString(value);
        getPreferences(context).edit().putString(prefKey, encoded).apply();
    }

    /**
     * The timeout comes from ActionRules for this key, measured from the timestamp read by
     * getTimestamp.
     */
    public static boolean isRecordExpired(Context context, String key) {
        long now = System.currentTimeMillis();
        long last = getTimestamp(context, key);
        long duration = ActionRules.getInstance().getTimeoutByName(key);
        boolean expired = now - last > duration;
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + now
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + last
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
        return expired;
    }

    /**
     * Read side of saveStringByIndex. A missing or empty stored string returns "" without calling
     * JCoreHelper.reverseString, and any other stored text is passed through it.
     */
    public static String getDecodedStringByIndex(Context context, int index) {
        String prefKey = buildIndexedKey(index, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The default is "" so the TextUtils.isEmpty check below covers a missing entry as well as
        // an empty one.
        String stored = getPreferences(context).getString(prefKey, "");
        return !TextUtils.isEmpty(stored) ? JCoreHelper.reverseString(stored) : "";
    }

    public static String getPendingValue(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static String getSavedValue(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static void saveValue(Context context, String value) {
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    public static void saveStringValue(Context context, String value) {
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    public static String getStoredString(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static void saveNamedValue(Context context, String value) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putString(prefKey, value).apply();
    }

    public static String getCurrentValue(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static void saveNamedString(Context context, String value) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putString(prefKey, value).apply();
    }

    public static String getStoredValue(Context context) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getString(prefKey, "");
    }

    public static void saveLoggedValue(Context context, String value) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    public static String getLatestValue(Context context) {
        return getPreferences(context).getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    public static void saveTagValue(Context context, String value) {
        getPreferences(context).edit().putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    public static void recordTimestampWithLog(Context context, String key) {
        Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        long now = System.currentTimeMillis();
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putLong(prefKey, now).apply();
    }

    public static String getLastValue(Context context) {
        String prefKey = buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getString(prefKey, "");
    }

    /**
     * Reads true when nothing has been stored under this key plus the decoded suffix.
     */
    public static boolean getEnabledForKey(Context context, String key) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return getPreferences(context).getBoolean(prefKey, true);
    }

    public static void saveBooleanValue(Context context, String key, boolean value) {
        String prefKey = buildKey(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        getPreferences(context).edit().putBoolean(prefKey, value).apply();
    }

    public static void saveGlobalFlag(Context context, boolean value) {
        getPreferences(context).edit().putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value).apply();
    }

    /**
     * Reads false until saveGlobalFlag stores a value.
     */
    public static boolean getGlobalFlag(Context context) {
        return getPreferences(context).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each call also rebuilds the defaults map, throwing away the
     * previous one.
     */
    public static void initPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        initExpiryDefaults();
    }

    /**
     * The context is used only on the first call, to open the file. Later calls return the cached
     * instance and ignore the context they are given.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (sharedPreferences == null) {
            initPreferences(context);
        }
        return sharedPreferences;
    }

    /**
     * Puts in two defaults, 86400000 ms (24 hours) and 3600000 ms (1 hour), each under a key
     * joined with buildKey. getDefaultExpiry finds an entry only when its prefix and suffix join
     * to the same text.
     */
    public static void initExpiryDefaults() {
        (expiryDefaults = new HashMap<>())
                .put(buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})), 86400000L);
        expiryDefaults.put(buildKey(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})), 3600000L);
    }
}
