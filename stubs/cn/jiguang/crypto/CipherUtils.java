// Stand-in for the JCore SDK's cipher (not in the project): AES/CBC with the key (and iv) the
// caller hands in, Base64 on the wire. The SDK's key is not in the project, so with no key it
// fails plainly (throws IllegalStateException) rather than pretend.
package cn.jiguang.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {
    public static String encrypt(String input, String key) {
        return encrypt(input.getBytes(StandardCharsets.UTF_8), key, key);
    }

    public static String decrypt(String input, String key) {
        return new String(decrypt(input, key, key), StandardCharsets.UTF_8);
    }

    public static String encrypt(byte[] input, String key, String iv) {
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(input), Base64.NO_WRAP);
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] decrypt(String input, String key, String iv) {
        try {
            return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(input, Base64.NO_WRAP));
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] crypt(byte[] input, String key, String iv, boolean encrypt) {
        try {
            return cipher(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, iv).doFinal(input);
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        if (key == null || key.length() != 16 || iv == null || iv.length() < 16) {
            throw new IllegalStateException("no cipher key");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
