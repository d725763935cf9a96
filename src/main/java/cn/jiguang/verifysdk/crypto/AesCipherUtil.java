/*
 * Provides a symmetric cipher helper. randomKey builds a key string of at most 16 characters from
 * a random UUID. encrypt and decrypt both get a Cipher through CipherReflector, using the shared
 * algorithm name and a parameter spec built from keyBytes, so text can only be decrypted with the
 * same desKey that encrypted it. encrypt returns hex ciphertext and decrypt takes that hex back to
 * a String. A failure in either is logged and gives null.
 */
package cn.jiguang.verifysdk.crypto;

import android.text.TextUtils;
import android.util.Base64;

import cn.jiguang.verifysdk.device.CipherReflector;
import cn.jiguang.verifysdk.device.Logger2;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class AesCipherUtil {
    /**
     * Computed once at class load by Base64-decoding a StringDecoder result; encrypt and decrypt
     * both use it as the cipher transformation name.
     */
    public static final String algorithm = new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.NO_WRAP));

    /**
     * Public, mutable and shared by both directions as the parameter spec input, so changing it
     * makes earlier ciphertext undecryptable.
     */
    public static byte[] keyBytes = StringDecoder.decode(new byte[]{}, new byte[]{}).getBytes();

    /**
     * 随机密钥
     */
    public static String randomKey(String key) {
        // Stays "" only if getting the UUID throws; the key parameter is not read.
        String tmp = "";
        try {
            tmp = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(tmp)) {
                // Removes every occurrence of a StringDecoder string, then keeps the first 16
                // characters; a shorter result is returned whole.
                tmp = tmp.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                if (tmp.length() >= 16) {
                    tmp = tmp.substring(0, 16);
                }
            }
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return tmp;
    }

    /**
     * 加密
     */
    public static String encrypt(String jsonMsg, String desKey) {
        String realKey = null;
        try {
            // The key material is desKey's default-charset bytes, so its length must be one the
            // cipher accepts or init throws and null is returned.
            Object algorithmParameterSpec = CipherReflector.newParamSpec(keyBytes);
            SecretKeySpec key = new SecretKeySpec(desKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = CipherReflector.getCipherInstance(algorithm);
            byte[] realMsg = jsonMsg.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CipherReflector.initCipherWithParams(object, Cipher.ENCRYPT_MODE, key, algorithmParameterSpec);
            // On any exception realKey stays null, so callers must check for null before sending
            // the result.
            realKey = HexUtils.toHex(CipherReflector.doFinal(object, realMsg));
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return realKey;
    }

    /**
     * 解密
     */
    public static String decrypt(String hexCipher, String desKey) {
        String base64Txt = null;
        try {
            Object algorithmParameterSpec = CipherReflector.newParamSpec(keyBytes);
            SecretKeySpec key = new SecretKeySpec(desKey.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object object = CipherReflector.getCipherInstance(algorithm);
            CipherReflector.initCipherWithParams(object, Cipher.DECRYPT_MODE, key, algorithmParameterSpec);
            // hexToBytes reverses the HexUtils.toHex step of encrypt; the plaintext is rebuilt
            // with the platform default charset.
            byte[] realKey = CipherReflector.doFinal(object, HexUtils.hexToBytes(hexCipher));
            base64Txt = new String(realKey);
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }
        return base64Txt;
    }
}
