package app.cache.store3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.crypto.util.PbeCipher;
import app.store.text.TextUtils2;

public final class SharedStore {
    public static synchronized void put(Context context, String storeName, String key, String value) {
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
