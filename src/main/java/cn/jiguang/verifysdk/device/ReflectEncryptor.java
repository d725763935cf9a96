/*
 * Encrypts a string using the same 16-character-salt key rule as AesCipher.encrypt. The cipher is
 * created, initialized and run through CipherReflector, and the IV is fixed, decoded from a
 * constant rather than derived from the inputs.
 */
package cn.jiguang.verifysdk.device;

import android.util.Base64;

import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class ReflectEncryptor {
    public static final String transformation =
            new String(Base64.decode(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    Base64.NO_WRAP));

    public static String encrypt(String password, String salt) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // Any other salt, including null, returns null. Reflection failures propagate to the
        // caller.
        if (salt != null && salt.length() == 16) {
            byte[] aesKey = salt.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey,
                    StringDecoder.decode(new byte[] {}, new byte[] {}));

            Object cipher = CipherReflector.getCipherInstance(transformation);
            // Because the IV never changes, the same password and salt always produce the same
            // output.
            Object paramSpec = CipherReflector
                    .newParamSpec(StringDecoder.decode(new byte[] {}, new byte[] {})
                            .getBytes());

            CipherReflector.initCipherWithParams(cipher, Cipher.ENCRYPT_MODE, skeySpec, paramSpec);
            byte[] bytes = CipherReflector.doFinal(cipher, password.getBytes());

            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } else {
            return null;
        }
    }
}
