/*
 * Reads and writes typed settings in Android SharedPreferences files, keeping one
 * SharedPreferences per file name in a shared map. A Setting carries the file key, the entry name,
 * a default or current value and two flags: enabled allows a second read through a fresh context
 * lookup, and required makes string values AES-encrypted on write and decrypted on read. The first
 * time a file name is loaded, upgrade uses migrate to copy values from legacy locations into
 * current ones. Writes are grouped into one editor per file and committed, either on the calling
 * thread or, from the main thread, through MainDispatcher, which hands queued tasks from the main
 * looper to the executor.
 */
package cn.jiguang.cache9;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jiguang.executor.Callback2;
import cn.jiguang.executor.ExecutorManager;
import cn.jiguang.identity.CryptoUtil;
import cn.jiguang.report2.Logger2;
import cn.jiguang.startup.PushInitializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.main.module.codec.StringDecoder;

public class SharedPrefs {

    /**
     * Cache keyed by file name; getCachedPrefs adds an entry the first time it sees a name with a
     * non-null context, and nothing in this class removes entries.
     */
    public static final Map<String, SharedPreferences> prefsCache = new ConcurrentHashMap<>();

    /**
     * fetch also copies a found value into setting.value; when nothing is stored, the setting's
     * current value serves as the default, e.g. a Long setting holding -1L with no entry returns
     * -1L.
     */
    public static <T> T get(Context context, cn.jiguang.cache9.Setting<T> setting) {
        T t = (T) fetch(context, setting);
        return t != null ? t : setting.value;
    }

    /**
     * The runtime type of defaultValue picks the getter, so a null default or any type other than
     * Boolean, String, Integer, Long or Float yields null even when the key exists; e.g. a default
     * of 0L leads to getLong.
     */
    public static <T> T readPref(SharedPreferences prefs, String key, T defaultValue) {
        if (prefs != null && prefs.contains(key)) {
            // An entry stored with a different type than the default makes the getter throw
            // ClassCastException, which is swallowed and treated as no value.
            try {
                if (defaultValue instanceof Boolean) {
                    return (T) (Boolean) prefs.getBoolean(key, (Boolean) defaultValue);
                }
                if (defaultValue instanceof String) {
                    return (T) prefs.getString(key, (String) defaultValue);
                }
                if (defaultValue instanceof Integer) {
                    return (T) (Integer) prefs.getInt(key, (Integer) defaultValue);
                }
                if (defaultValue instanceof Long) {
                    return (T) (Long) prefs.getLong(key, (Long) defaultValue);
                }
                if (defaultValue instanceof Float) {
                    return (T) (Float) prefs.getFloat(key, (Float) defaultValue);
                }
            } catch (Throwable th) {
            }
        }
        return null;
    }

    /**
     * Moves a value from setting2 (the old location) into setting (the new one), but only when the
     * new location has nothing stored, so an existing current value is not overwritten.
     */
    public static <T> void migrate(Context context, cn.jiguang.cache9.Setting<T> setting, cn.jiguang.cache9.Setting<T> setting2) {
        if (fetch(context, setting) == null) {
            T t = (T) fetch(context, setting2);
            if (t != null) {
                // setValue mutates the Setting and returns it, so the same object carries the
                // value into the write; putAsync may queue the write instead of committing at
                // once.
                putAsync(context, setting.setValue(t));
                // Writing null makes writeValue remove the old entry, so the same migration finds
                // nothing to copy on later loads.
                putAsync(context, setting2.setValue(null));
            }
        }
    }

    /**
     * apply() updates memory at once and writes to disk in the background; an empty name, or an
     * uncached name with a null context, does nothing.
     */
    public static void clearPrefs(Context context, String str) {
        SharedPreferences cachedPrefs = getCachedPrefs(context, str);
        if (cachedPrefs != null) {
            cachedPrefs.edit().clear().apply();
        }
    }

    /**
     * Builds one task that writes all given settings and either runs it now or queues it on
     * MainDispatcher when async is true; exceptions while building or dispatching are swallowed.
     */
    public static void commitAll(final Context context, boolean async, final cn.jiguang.cache9.Setting<?>... settingArr) {
        try {
            Callback2 task = new Callback2() {
                @Override
                public void onRun() {
                    try {
                        // Maps each file key to one Editor so that settings sharing a file are
                        // committed together.
                        Map hashMap = new HashMap();
                        for (cn.jiguang.cache9.Setting setting : settingArr) {
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) hashMap.get(setting.key);
                            if (editor == null) {
                                // If the file cannot be obtained the editor stays null and
                                // putValue ignores the setting; the null is not stored, so a later
                                // setting with the same key tries again.
                                SharedPreferences prefs = getPrefs(context, setting.key);
                                if (prefs != null) {
                                    editor = prefs.edit();
                                    hashMap.put(setting.key, editor);
                                }
                            }
                            putValue(editor, setting.name, setting.value, setting.required);
                        }
                        // Commits start only after every setting is staged; commit() writes
                        // synchronously and returns false on failure, which is only logged.
                        for (String str : (Set<String>) hashMap.keySet()) {
                            SharedPreferences.Editor editor2 = (SharedPreferences.Editor) hashMap.get(str);
                            if (editor2 != null && !editor2.commit()) {
                                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                            }
                        }
                    } catch (Throwable th) {
                        // An exception anywhere in the loops stops the remaining writes and
                        // commits; it is logged, not rethrown.
                        Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
                    }
                }
            };
            if (async) {
                MainDispatcher.post(task, false);
            } else {
                // Synchronous path: commits finish on the caller's thread before commitAll
                // returns.
                task.run();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * With a null context only an already cached instance can be returned.
     */
    public static SharedPreferences getCachedPrefs(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SharedPreferences sharedPreferences = (SharedPreferences) prefsCache.get(str);
        if (sharedPreferences == null && context != null) {
            // Mode 0 is Context.MODE_PRIVATE.
            sharedPreferences = context.getSharedPreferences(str, 0);
            // The instance is cached before upgrade runs, because upgrade reads settings through
            // get and may come back here for the same name; the cache hit then stops a second
            // upgrade.
            prefsCache.put(str, sharedPreferences);
            upgrade(context, str);
        }
        return sharedPreferences;
    }

    /**
     * Returns the stored value or null, and on success also writes it into setting.value as a side
     * effect.
     */
    public static <T> T fetch(Context context, cn.jiguang.cache9.Setting<T> setting) {
        SharedPreferences cachedPrefs = getCachedPrefs(context, setting.key);
        Object readPref = readPref(cachedPrefs, setting.name, setting.value);
        // The enabled flag allows a second attempt through openPrefs, which asks the context again
        // instead of using prefsCache.
        if (readPref == null && setting.enabled) {
            readPref = readPref(openPrefs(context, setting.key), setting.name, setting.value);
        }
        if (readPref != null) {
            // Only non-empty strings are decrypted, matching writeValue, which stores empty
            // strings unencrypted.
            if (setting.required && (readPref instanceof String)) {
                String str = (String) readPref;
                if (str.length() > 0) {
                    // PushInitializer.logTag is the key here and in writeValue's encryptAes, so
                    // both must use the same value for stored entries to stay readable.
                    readPref = CryptoUtil.decryptAes(str, PushInitializer.logTag);
                }
            }
            setting.setValue((T) readPref);
            return (T) readPref;
        }
        return null;
    }

    /**
     * On the main thread the commit is queued and runs later on the executor, keeping disk writes
     * off that thread; elsewhere it commits synchronously. Null or empty input does nothing.
     */
    public static void putAsync(Context context, cn.jiguang.cache9.Setting<?>... settingArr) {
        if (settingArr != null && settingArr.length > 0) {
            // isMainThread returns true when the check itself fails, so an error leads to the
            // queued path.
            if (isMainThread()) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                commitAll(context, true, settingArr);
                return;
            }
            putAll(context, settingArr);
        }
    }

    /**
     * Commits synchronously on the calling thread, including the main thread.
     */
    public static void putAll(final Context context, final cn.jiguang.cache9.Setting<?>... settingArr) {
        if (settingArr != null && settingArr.length > 0) {
            commitAll(context, false, settingArr);
        }
    }

    /**
     * Looks the file up from the context directly, bypassing prefsCache and the first-load
     * upgrade; a null context gives null.
     */
    public static SharedPreferences openPrefs(Context context, String str) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 11) {
                // 4 = MODE_MULTI_PROCESS
                context.getSharedPreferences(str, 4);
            }
            return context.getSharedPreferences(str, 0);
        }
        return null;
    }

    public static void putValue(SharedPreferences.Editor editor, String str, Object value, boolean encrypt) {
        writeValue(editor, str, value, encrypt);
    }

    /**
     * Stages one entry without committing; null removes the key, and types other than the five
     * handled ones are not written.
     */
    public static <T> void writeValue(SharedPreferences.Editor editor, String str, T t, boolean encrypt) {
        if (editor != null) {
            if (t == null) {
                editor.remove(str);
            } else if (t instanceof Boolean) {
                editor.putBoolean(str, ((Boolean) t).booleanValue());
            } else if (t instanceof String) {
                String str2 = (String) t;
                // Empty strings stay unencrypted on disk, and fetch skips decrypting them.
                if (encrypt && str2.length() > 0) {
                    str2 = CryptoUtil.encryptAes(str2, PushInitializer.logTag);
                }
                editor.putString(str, str2);
            } else if (t instanceof Integer) {
                editor.putInt(str, ((Integer) t).intValue());
            } else if (t instanceof Long) {
                editor.putLong(str, ((Long) t).longValue());
            } else if (t instanceof Float) {
                editor.putFloat(str, ((Float) t).floatValue());
            }
        }
    }

    // Moves values from older file/key locations into the current ones when a preferences file is first loaded.
    public static void upgrade(Context context, String str) {
        // This read goes through get and getCachedPrefs, so it can load and cache another file and
        // run upgrade for that file first.
        String str2 = get(context, Setting.createEnabledDefaultPrefixString());
        String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Migration runs only if the value just read is empty or has a given prefix and a decoded
        // constant also has a given prefix.
        if ((TextUtils.isEmpty(str2) || str2.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})))
                && decode.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            cn.jiguang.cache9.Setting setting;
            cn.jiguang.cache9.Setting legacySetting;
            // Each recognized file name selects its own pairs: the legacy copy points either to
            // another file (setKey) or to another entry name (setName), and the last pair of each
            // branch is migrated at the end.
            if (str.equals(cn.jiguang.cache9.Setting.defaultKey)) {
                migrate(context, Setting.createEnabledDefaultKeyString(),
                        Setting.createEnabledDefaultKeyString().setKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                migrate(context, Setting.createEnabledDefaultKeyLongMinusOne(),
                        Setting.createEnabledDefaultKeyLongMinusOne().setKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                setting = Setting.createEnabledDefaultKeyIntMinusOne();
                legacySetting = Setting.createEnabledDefaultKeyIntMinusOne().setKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                migrate(context, Setting.createDefaultEmptyString(),
                        Setting.createDefaultEmptyString().setKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                setting = Setting.createDefaultEmptyStringAlt();
                legacySetting = ((cn.jiguang.cache9.Setting) Setting.createDefaultEmptyStringAlt())
                        .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                cn.jiguang.cache9.Setting<String> legacyBase;
                String legacyName;
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    migrate(context, Setting.createEnabledLongZeroAlt(),
                            Setting.createEnabledLongZeroAlt()
                                    .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .setName(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    migrate(context, Setting.createEnabledEmptyStringOther(),
                            Setting.createEnabledEmptyStringOther()
                                    .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .setName(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    setting = Setting.createEnabledRequiredEmptyStringAlt();
                    legacyBase = Setting.createEnabledRequiredEmptyStringAlt().setKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    legacyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    migrate(context, Setting.createRequiredEmptyStringFifth(),
                            Setting.createRequiredEmptyStringFifth()
                                    .setKey(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .setName(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    setting = Setting.createRequiredEmptyStringSixth();
                    legacyBase = Setting.createRequiredEmptyStringSixth().setKey(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    legacyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else {
                    // A file name matching none of the branches has nothing to upgrade.
                    if (!str.equals(cn.jiguang.cache9.Setting.defaultPrefix)) {
                        return;
                    }
                    migrate(context, Setting.createEmptyString(),
                            Setting.createEmptyString().setName(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    setting = Setting.createEmptyStringAlt();
                    legacyBase = Setting.createEmptyStringAlt();
                    legacyName = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                legacySetting = legacyBase.setName(legacyName);
            }
            // Final migration for whichever branch ran; like every migrate call, it leaves an
            // existing current value untouched.
            migrate(context, setting, legacySetting);
        }
    }

    public static boolean isMainThread() {
        try {
            return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
        } catch (Throwable th) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            // Returning true on failure sends writes to the queued path.
            return true;
        }
    }

    /**
     * Writes go through the same cache as reads, so opening a file for writing also triggers its
     * first-load upgrade.
     */
    public static SharedPreferences getPrefs(Context context, String str) {
        return getCachedPrefs(context, str);
    }

    /**
     * Results are discarded; the effect is that fetch stores any found value into each Setting,
     * while settings with nothing stored keep their current value.
     */
    public static void getAll(Context context, cn.jiguang.cache9.Setting<?>... settingArr) {
        if (settingArr != null && settingArr.length > 0) {
            for (cn.jiguang.cache9.Setting setting : settingArr) {
                get(context, setting);
            }
        }
    }

    // Collects write tasks on the main looper and runs them together on the executor.
    public static class MainDispatcher {
        /**
         * Created lazily by getHandler on the main looper and not reset afterwards.
         */
        public static Handler mainHandler = null;
        /**
         * Held for a whole drain, so two drains never run tasks at the same time.
         */
        public static final Object drainLock = new Object();
        /**
         * When true, posts asking for a delay are sent 100 ms late; this class never changes it.
         */
        public static boolean delayFirst = true;
        public static final LinkedList<Runnable> queue = new LinkedList();
        /**
         * Guards queue, handler creation, and the sending and removal of message 1.
         */
        public static final Object queueLock = new Object();

        public static class MainHandler extends Handler {
            public MainHandler(Looper looper) {
                super(looper);
            }

            @Override
            public void handleMessage(Message message) {
                // Message 1 means tasks are pending; the drain itself runs on the executor, not
                // the main thread.
                if (message.what == 1) {
                    ExecutorManager.execute(StringDecoder.decode(new byte[]{}, new byte[]{}), new Callback2() {
                        @Override
                        public void onRun() {
                            flush();
                        }
                    });
                }
            }
        }

        public static void drainQueue() {
            try {
                System.currentTimeMillis();
                synchronized (drainLock) {
                    LinkedList linkedList;
                    synchronized (queueLock) {
                        // Snapshot and clear happen under queueLock so post can keep adding while
                        // tasks run outside that lock.
                        linkedList = (LinkedList) queue.clone();
                        queue.clear();
                        Handler handler = getHandler();
                        if (handler != null) {
                            // Removing pending message 1 avoids extra drains for tasks already in
                            // this snapshot; anything posted later sends a new message.
                            handler.removeMessages(1);
                        }
                    }
                    // Tasks run in posting order; an exception from one stops the rest of this
                    // snapshot, which is already out of the queue, and is only logged.
                    if (linkedList.size() > 0) {
                        Iterator it = linkedList.iterator();
                        while (it.hasNext()) {
                            ((Runnable) it.next()).run();
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            }
        }

        public static void flush() {
            drainQueue();
        }

        /**
         * Double-checked creation under queueLock; the handler is bound to the main looper
         * whichever thread calls first.
         */
        public static Handler getHandler() {
            if (mainHandler == null) {
                synchronized (queueLock) {
                    if (mainHandler == null) {
                        mainHandler = new MainHandler(Looper.getMainLooper());
                    }
                }
            }
            return mainHandler;
        }

        /**
         * With delayed false, or delayFirst false, message 1 is sent at once, otherwise after 100
         * ms; repeated posts send repeated messages, and each drain removes the pending ones.
         */
        public static void post(Runnable runnable, boolean delayed) {
            try {
                Handler handler = getHandler();
                if (handler != null) {
                    synchronized (queueLock) {
                        // Enqueue and message happen under the same lock as drainQueue's snapshot,
                        // so a queued task always has a pending message or a drain that will take
                        // it.
                        queue.add(runnable);
                        if (delayed && delayFirst) {
                            handler.sendEmptyMessageDelayed(1, 100);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    }
                }
            } catch (Throwable th) {
                Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            }
        }
    }
}
