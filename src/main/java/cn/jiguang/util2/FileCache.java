/*
 * Stores short string values as files under a cache directory in the app's files directory, one
 * file per key, and reads them back. The numbered setters and getters pass a key from
 * StringDecoder.decode to saveValue, writeValue or getCachedValue, and all three build the path
 * through getCacheFile. saveValue and writeValue are synchronized on the class, and getCachedValue
 * takes the same class monitor around its read, so FileCache reads and writes don't interleave
 * within one process. getValueWithMigration moves a value from PreferenceStore into a file, and
 * the event cache methods keep a text buffer under the literal key event_cache.
 */
package cn.jiguang.util2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.main.module.codec.StringDecoder;
import cn.jiguang.config3.AppStateUtils;

public class FileCache {
    /**
     * Directory name joined after the files-dir path and another string from StringDecoder.decode;
     * changing it moves every key's file, and values under the old path are no longer read.
     */
    public static String cacheDir = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void setCachedValue(Context context, String value) {
        saveValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setCachedValue2(Context context, String value) {
        saveValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setCachedValue3(Context context, String value) {
        writeValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setCachedValue5(Context context, String value) {
        saveValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setCachedValue6(Context context, String value) {
        saveValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static void setValueClearingLegacy(Context context, String value) {
        saveValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        // PreferenceStore.putString with null removes the preference entry, so the old preference
        // copy is dropped once the file holds the value.
        PreferenceStore.setString7(context, null);
    }

    public static void setCachedValue4(Context context, String value) {
        writeValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static synchronized void saveValue(Context context, String key, String value) {
        File cacheFile = getCacheFile(context, key);
        // A null value becomes an empty file, which getCachedValue reports as absent by returning
        // its default.
        if (value == null) {
            value = "";
        }
        AppStateUtils.writeFile(cacheFile, value);
    }

    // Clears a file in place of the parent directory, or a directory in place of the file.
    public static File getCacheFile(Context context, String key) {
        // The key is used as the child file name; the File is only built and checked here and is
        // not created.
        File file = new File(((context.getFilesDir().getPath() + StringDecoder.decode(new byte[]{}, new byte[]{})) + cacheDir), key);
        if (file.getParentFile().exists()) {
            if (file.getParentFile().isFile()) {
                file.getParentFile().delete();
            } else if (file.isDirectory()) {
                file.delete();
            }
        }
        return file;
    }

    public static String getCachedValue(Context context) {
        return getCachedValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String getCachedValue2(Context context) {
        return getCachedValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String getCachedValue3(Context context) {
        return getCachedValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public static String getCachedValue(Context context, String key, String default_val) {
        String content;
        synchronized (FileCache.class) {
            content = AppStateUtils.readFile(getCacheFile(context, key));
            // TextUtils.isEmpty is true for both null and "", so a stored empty value and a
            // missing one both yield default_val.
            if (TextUtils.isEmpty(content)) {
                return default_val;
            }
        }
        return content;
    }

    public static String getCachedValue4(Context context) {
        return getCachedValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    /**
     * Unlike saveValue, a null value leaves any existing file as it is, and the write goes through
     * AppStateUtils.saveFile instead of writeFile.
     */
    public static synchronized void writeValue(Context context, String key, String value) {
        File cacheFile = getCacheFile(context, key);
        if (value != null) {
            AppStateUtils.saveFile(cacheFile, value);
        }
    }

    /**
     * If the file value is empty, this falls back to PreferenceStore.getString7; a non-empty
     * preference value is copied into the file and the preference is cleared, so later calls read
     * the file. When both are empty, it returns what the preference held, which can be null or "".
     */
    public static String getValueWithMigration(Context ctx) {
        String val = getCachedValue(ctx, StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (TextUtils.isEmpty(val)) {
            val = PreferenceStore.getString7(ctx);
            if (!TextUtils.isEmpty(val)) {
                setValueClearingLegacy(ctx, val);
                PreferenceStore.setString7(ctx, null);
            }
        }
        return val;
    }

    // The report manager's event cache: its own file, added to line by line or written whole.
    public static synchronized void appendCachedValue(Context context, String value) {
        // The "" default stops the first append from starting with the text null; the lock is
        // reentrant, so the nested lock in getCachedValue and saveValue does not block, and the
        // read and the write happen as one step for other FileCache callers.
        String content = getCachedValue(context, "event_cache", "");
        saveValue(context, "event_cache", content + value);
    }

    /**
     * Replaces the whole buffer; this method takes no lock itself, but saveValue locks the class.
     */
    public static void writeCachedValue(Context context, String value) {
        saveValue(context, "event_cache", value);
    }
}
