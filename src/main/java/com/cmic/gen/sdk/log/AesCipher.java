/*
 * Encrypts text to Base64 and decrypts Base64 back to text, using a raw key and an IV that the
 * caller supplies. The key algorithm, cipher transformation and charset are names from
 * StringDecoder, and both methods use the same names. Any failure in either method prints a stack
 * trace and returns null, so callers must check for null. generateIv gives 16 random bytes from
 * SecureRandom.
 */
package com.cmic.gen.sdk.log;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class AesCipher {

    /**
     * 加密
     */
    public static String encrypt(byte[] password, String content, byte[] iv){
        try {
            // A round trip works only when decrypt gets the same key bytes and IV that encrypt
            // used; otherwise doFinal throws and decrypt returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(password, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(content.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // decrypt decodes with the same Base64.DEFAULT flag, so this output feeds back into it
            // unchanged.
            return Base64.encodeToString(enc, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成随机数
     */
    public static byte[] generateIv() {
        byte[] iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        return iv;
    }

    public static String decrypt(byte[] password, String base64Str, byte[] iv) {
        try {
            byte[] base64d = Base64.decode(base64Str, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(password, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(base64d);
            return new String(decrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
