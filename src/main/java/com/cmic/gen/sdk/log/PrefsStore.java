/*
 * Wraps SharedPreferences so that every key passes through DigestUtil.digestString before it is
 * stored, read or removed. Values can therefore be read back only with the same plain key through
 * these helpers. init must run first, because every method dereferences appContext. Overloads
 * without fileName use one preference file whose name is decoded on each call, while the fileName
 * overloads target the named file. putString, putAll and remove commit synchronously; the nested
 * Editor batches changes until its apply or commit is called.
 */
package com.cmic.gen.sdk.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

import app.main.module.codec.StringDecoder;

/**
 * 持久化配置管理类
 */
@SuppressLint("ApplySharedPref")
public class PrefsStore {
    /**
     * Holds the application context obtained in init, not the caller's context. It stays null
     * until init runs, and any accessor used earlier throws NullPointerException.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static void init(Context context) {
        PrefsStore.appContext = context.getApplicationContext();
    }

    public static void putString(String key, String value) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        // commit writes to disk synchronously on the calling thread.
        toEditSp.edit().putString(encryptionKey, value).commit();
    }

    public static void putAll(Map<String, Object> map) {
        // A null or empty map returns without opening the preference file.
        if (map == null || map.isEmpty()) {
            return;
        }
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = toEditSp.edit();
        for (String key : map.keySet()) {
            Object value = map.get(key);
            String encryptionKey = DigestUtil.digestString(key);
            // Only String, Integer, Long and Boolean values are written. Any other type, such as
            // Float, and any null value is skipped without notice.
            if (value instanceof String) {
                editor.putString(encryptionKey, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(encryptionKey, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(encryptionKey, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(encryptionKey, (Boolean) value);
            }
        }
        // One commit writes the whole batch, so all accepted entries land together.
        editor.commit();
    }

    public static int getInt(String key, int defaultValue) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        // Reads use the same digest as writes. Example: putAll with key k stores under
        // digestString(k), and getInt(k, 0) finds it there.
        return toEditSp.getInt(encryptionKey, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        return toEditSp.getString(encryptionKey, defaultValue);
    }

    public static String getString(String fileName, String key, String defaultValue) {
        // fileName is used as given, but keys inside that file are still digested.
        SharedPreferences toEditSp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        return toEditSp.getString(encryptionKey, defaultValue);
    }

    public static void remove(String key) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        toEditSp.edit().remove(encryptionKey).commit();
    }

    public static int getInt(String fileName, String key, int defaultValue) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        return toEditSp.getInt(encryptionKey, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        return toEditSp.getLong(encryptionKey, defaultValue);
    }

    public static long getLong(String fileName, String key, long defaultValue) {
        SharedPreferences toEditSp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String encryptionKey = DigestUtil.digestString(key);
        return toEditSp.getLong(encryptionKey, defaultValue);
    }

    public static Editor edit(String fileName) {
        // Nothing reaches the file until apply or commit is called on the returned wrapper.
        SharedPreferences toEditSp = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return new Editor(toEditSp.edit());
    }

    public static Editor edit() {
        SharedPreferences toEditSp = appContext.getSharedPreferences(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE);
        return new Editor(toEditSp.edit());
    }

    /**
     * Applies the same key digest as the static helpers to each put and remove in a batch, so
     * entries written here are readable through getString, getInt and getLong.
     */
    public static class Editor {
        public final SharedPreferences.Editor editor;

        public Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public void putString(String key, String value) {
            String encryptionKey = DigestUtil.digestString(key);
            editor.putString(encryptionKey, value);
        }

        public void putInt(String key, int value) {
            String encryptionKey = DigestUtil.digestString(key);
            editor.putInt(encryptionKey, value);
        }

        public void putLong(String key, long value) {
            String encryptionKey = DigestUtil.digestString(key);
            editor.putLong(encryptionKey, value);
        }

        public void remove(String key) {
            String encryptionKey = DigestUtil.digestString(key);
            editor.remove(encryptionKey);
        }

        public void clear() {
            // When applied, clear takes effect before any puts in the same batch, whatever the
            // call order. It removes every entry in the file, not only digested ones.
            editor.clear();
        }

        public void apply() {
            // apply writes in the background; commit below writes synchronously.
            editor.apply();
        }

        public void commit() {
            editor.commit();
        }
    }
}
