/*
 * Wraps per-name cache files behind static helpers that each check the context and name, lock on
 * the name string, then delegate to JCoreManager.onEvent or JCoreHelper. JSON reads and writes go
 * through onEvent with a distinct event code per operation, while the key, checksum and delete
 * helpers first resolve the file with JCoreHelper.getCacheFile. Except queryValue, every method
 * catches any Throwable, logs it through Logger2 and returns null, false or nothing, so callers
 * see failure only as that default value.
 */
package cn.jiguang.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.cache.JCoreHelper;
import cn.jiguang.log2.Logger2;

import java.io.File;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class CacheStore {

    /**
     * Returns the JSONObject that onEvent yields for event code 42 and this name; a null context,
     * an empty name, a non-JSONObject result or any thrown error all give null.
     */
    public static JSONObject loadJson(Context context, String fileName) {
        if (null == context) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            // Locks the String instance passed in, so two calls exclude each other only when they
            // pass the same object, such as the same literal or an interned string; equal but
            // distinct strings do not block each other.
            synchronized (fileName) {
                Object obj = JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 42, null, null, fileName);
                if (obj instanceof JSONObject) {
                    return (JSONObject) obj;
                }
                return null;
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return null;
        }
    }

    /**
     * Deletes the file only when it is non-null and exists, ignoring the boolean result of delete;
     * errors are logged, never thrown.
     */
    public static void deleteQuietly(File file) {
        try {
            if (file != null && file.exists()) {
                file.delete();
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    /**
     * Resolves the cache file and asks JCoreHelper.checkFileContains about the key; a null file
     * gives false without calling the helper.
     */
    public static boolean contains(Context context, String fileName, String key) {
        if (null == context) {
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            synchronized (fileName) {
                File file = JCoreHelper.getCacheFile(context, fileName);
                if (file == null) {
                    return false;
                }
                return JCoreHelper.checkFileContains(file, key);
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return false;
        }
    }

    /**
     * Passes the object to onEvent with event code 41 and reports success only when the result is
     * a Boolean true; a null object returns false before any lock is taken.
     */
    public static boolean saveJson(Context context, String fileName, JSONObject data) {
        if (null == context) {
            return false;
        }
        if (TextUtils.isEmpty(fileName) || data == null) {
            return false;
        }
        try {
            synchronized (fileName) {
                Object obj = JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 41, null, null, fileName, data);
                if (obj instanceof Boolean) {
                    return ((Boolean) obj).booleanValue();
                }
                return false;
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return false;
        }
    }

    public static void remove(Context context, String fileName) {
        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            // Context.deleteFile runs whenever saveJson reports false, which includes its own
            // null-data guard.
            if (!saveJson(context, fileName, null)) {
                synchronized (fileName) {
                    context.deleteFile(fileName);
                }
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    /**
     * Hands the name and expected checksum to onEvent with event code 79 only after getCacheFile
     * finds a file; the result is unboxed directly, so a null or non-Boolean result throws, is
     * caught and yields false.
     */
    public static boolean verify(Context context, String fileName, String checksum) {
        if (null == context) {
            return false;
        }
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            synchronized (fileName) {
                File file = JCoreHelper.getCacheFile(context, fileName);
                if (file == null) {
                    return false;
                }
                return (Boolean) JCoreManager.onEvent(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 79, null, null, fileName, checksum);
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return false;
        }
    }

    /**
     * Returns what FileUtils.getFileMd5 computes over the resolved file's absolute path, or null
     * for a null context, empty name, missing file or any error.
     */
    public static String readChecksum(Context context, String fileName) {
        if (null == context) {
            return null;
        }
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        try {
            synchronized (fileName) {
                File file = JCoreHelper.getCacheFile(context, fileName);
                if (file == null) {
                    return null;
                }
                return cn.jiguang.codec.FileUtils.getFileMd5(file.getAbsolutePath());
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
            return null;
        }
    }

    public static void clearContent(Context context, String fileName) {
        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            synchronized (fileName) {
                File file = JCoreHelper.getCacheFile(context, fileName);
                if (file == null) {
                    return;
                }
                // Calls the same helper contains uses, with an empty key, and discards its result.
                JCoreHelper.checkFileContains(file, "");
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    /**
     * Unlike remove, which goes through Context.deleteFile, this resolves the name with
     * getCacheFile and deletes under the name lock via deleteQuietly.
     */
    public static void deleteFile(Context context, String fileName) {
        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            synchronized (fileName) {
                File file = JCoreHelper.getCacheFile(context, fileName);
                if (file == null) {
                    return;
                }
                deleteQuietly(file);
            }
        } catch (Throwable th) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    // the text the cache file holds (as contains writes it), null when there is none
    public static String queryValue(Context context, String fileName) {
        if (null == context || TextUtils.isEmpty(fileName)) {
            return null;
        }
        // No try block here, so any exception from getCacheFile or readFile reaches the caller
        // instead of becoming null.
        synchronized (fileName) {
            return JCoreHelper.readFile(JCoreHelper.getCacheFile(context, fileName));
        }
    }
}
