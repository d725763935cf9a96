package app.crypto.util;

import com.alipay.sdk.m.e0.c;

/**
 * The password-based cipher the key-value stores keep their values under: the Alipay SDK's own
 * (com.alipay.sdk.m.e0.c in the served alipaysdk-android: PBKDF2 key, AES/CBC, hex text).
 */
public final class PbeCipher {

    private PbeCipher() {
    }

    public static String getKey() {
        return c.a();
    }

    public static String encrypt(String key, String value) {
        return c.a(key, value);
    }

    public static String decrypt(String key, String value) {
        return c.b(key, value);
    }
}
