package app.cache.store3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.util.PbeCipher;
import app.store.text.TextUtils2;

public class KeyValueCache {
    public static String get(Context context, String storeName, String key) {
        synchronized (KeyValueCache.class) {
            String str = null;
            if (context != null && !TextUtils2.isEmpty(storeName) && !TextUtils2.isEmpty(key)) {
                try {
                    String stored = PrefsStore.get(context, storeName, key, "");
                    if (!TextUtils2.isEmpty(stored)) {
                        str = PbeCipher.decrypt(PbeCipher.getKey(), stored);
                    }
                } catch (Throwable e) {
                }
            }
            return str;
        }
    }

    public static void put(Context context, String storeName, String key, String value) {
        synchronized (KeyValueCache.class) {
            if (!TextUtils2.isEmpty(storeName) && !TextUtils2.isEmpty(key) && context != null) {
                try {
                    String encrypt = PbeCipher.encrypt(PbeCipher.getKey(), value);
                    Map<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put(key, encrypt);
                    PrefsStore.put(context, storeName, hashMap);
                } catch (Throwable e) {
                }
            }
        }
    }
}
