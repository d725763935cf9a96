/*
 * Keeps small string values encrypted by PbeCipher under the key from PbeCipher.getKey(), in one
 * of two stores. The Context overloads put or get a single entry in a named PrefsStore file. The
 * path overloads keep a JSON object of encrypted entries read through CacheFiles, publish the
 * merged JSON as a system property named after the file, and copy it to external storage when that
 * is available. The path overloads lock on a.class, so a read-modify-write cannot interleave with
 * a read. Failures are swallowed: writes then do nothing more and reads return null.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;
import app.store.text.TextUtils2;
import app.cache.model.util.FileUtils;
import app.cache.store3.PrefsStore;
import app.cache.store3.CacheFiles;
import app.cache.store3.ExternalStorage;
import app.crypto.util.PbeCipher;

/**
 * 持久化工具， 将重要的数据保存起来。
 */
public class a {

    /**
     * Does nothing for an empty file name or key or a null Context; the value is encrypted before
     * the one-entry map is handed to PrefsStore.putValues.
     */
    public static void a(Context con, String filename, String key, String value) {
        if (TextUtils2.isEmpty(filename) || TextUtils2.isEmpty(key) || con == null) {
            return;
        }
        try {
            String encrypted = PbeCipher.encrypt(PbeCipher.getKey(), value);
            Map<String, String> t = new HashMap<String, String>();
            t.put(key, encrypted);
            PrefsStore.putValues(con, filename, t);
        } catch (Throwable e) {

        }
    }

    public static String a(Context con, String filename, String key) {
        String value = null;
        if (con == null || TextUtils2.isEmpty(filename) || TextUtils2.isEmpty(key)) {
            return value;
        }

        try {
            // A missing key reads as the empty default, which the next check turns into null
            // instead of decrypting it.
            String stored = PrefsStore.getValue(con, filename, key, "");
            if (TextUtils2.isEmpty(stored)) {
                return null;
            }
            // If decryption throws, the catch leaves value null, so callers cannot tell a corrupt
            // entry from a missing one.
            value = PbeCipher.decrypt(PbeCipher.getKey(), stored);
        } catch (Throwable e) {

        }
        return value;
    }

    public static void a(String datafile, String key, String value) {
        synchronized (a.class) {
            if (TextUtils2.isEmpty(datafile) || TextUtils2.isEmpty(key)) {
                return;
            }
            try {
                String data = CacheFiles.read(datafile);

                JSONObject obj = new JSONObject();
                if (TextUtils2.isNotEmpty(data)) {
                    try {
                        // Unparseable stored text is replaced by an empty object, so that write
                        // keeps only the new key and drops the earlier entries.
                        obj = new JSONObject(data);
                    } catch (Exception odata) {
                        obj = new JSONObject();
                    }
                }

                obj.put(key, PbeCipher.encrypt(PbeCipher.getKey(), value));
                String json = obj.toString();

                try {
                    System.setProperty(datafile, json);
                } catch (Throwable clearex) {
                }

                // keep a copy of the data file on external storage
                if (ExternalStorage.isAvailable()) {
                    String dir = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})).append(File.separator).append(datafile)
                                    .toString();
                    try {
                        if (ExternalStorage.isAvailable()) {
                            File file = new File(Environment.getExternalStorageDirectory(), dir);
                            file.getParentFile().mkdirs();
                            FileUtils.writeFile(file.getAbsolutePath(), json);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Throwable e) {
            }

        }
    }

    public static String a(String datafile, String key) {
        String value = null;
        synchronized (a.class) {
            if (TextUtils2.isEmpty(datafile) || TextUtils2.isEmpty(key)) {
                return value;
            }
            try {
                String data = CacheFiles.read(datafile);
                if (TextUtils2.isEmpty(data)) {
                    return value;
                }
                JSONObject obj = new JSONObject(data);
                // getString throws when the key is absent, and the catch turns that into a null
                // result.
                String v = obj.getString(key);
                if (!TextUtils2.isEmpty(v))
                    value = PbeCipher.decrypt(PbeCipher.getKey(), v);

            } catch (Throwable e) {
                
            }
        }
        return value;
    }

}
