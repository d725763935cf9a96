/*
 * Encrypts and decrypts byte arrays with a javax.crypto Cipher and moves results to and from
 * Base64 text. crypt is the one path for both directions: it builds the key bytes with
 * concatHalfBytes, builds the IV through createIvSpec, and runs doFinal. encryptToBase64,
 * decryptBase64 and decryptString only add Base64 encoding, decoding or string conversion around
 * it.
 */
package cn.jiguang.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import cn.jiguang.log.Logger2;
import app.main.module.codec.StringDecoder;

public class AesUtils {

    /**
     * getConstructor finds only public constructors whose parameter types match exactly, and every
     * reflection exception reaches the caller.
     */
    public static <T> T newInstanceWithArgs(Class<T> clazz, Object[] args, Class<?>[] parameterTypes) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // 获取构造函数
        Constructor<T> constructor = clazz.getConstructor(parameterTypes);
        // 使用构造函数创建新的对象实例
        return constructor.newInstance(args);
    }

    public static String decryptString(String content, String paramKey) {
        String str = "";
        try {
            // The key string also serves as the IV. If crypt fails it returns null, and new
            // String(null) then throws a NullPointerException that the catch turns into the empty
            // string, as it does for malformed Base64.
            return new String(decryptBase64(content, paramKey, paramKey));
        } catch (Throwable e) {
            Logger2.warn("", StringDecoder.decode(new byte[]{},new byte[]{}));
            return str;
        }
    }

    public static String encryptToBase64(byte[] input, String key, String iv) {
        return Base64.encodeToString(AesUtils.crypt(input, key, iv, true), Base64.NO_WRAP);
    }

    /**
     * Builds the IvParameterSpec through its public byte[] constructor and returns null if that
     * construction throws.
     */
    public static IvParameterSpec createIvSpec(final byte[] ivSpec) {
        try {
            return newInstanceWithArgs(IvParameterSpec.class, new Object[]{ivSpec}, new Class<?>[]{byte[].class });
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptBase64(String content, String key, String iv) {
        return AesUtils.crypt(Base64.decode(content, Base64.NO_WRAP), key, iv, false);
    }

    /**
     * Returns null when the key is null or any step throws, for example an unsupported
     * transformation, a wrong key length or a padding error, so callers must handle null.
     */
    public static synchronized byte[] crypt(byte[] input, String key, String iv, boolean encrypt) {
        if (key == null) {
            return null;
        }
        try {
            byte[] concatHalfBytes = AesUtils.concatHalfBytes(key, StringDecoder.decode(new byte[]{},new byte[]{}));
            SecretKeySpec secretKeySpec = new SecretKeySpec(concatHalfBytes, StringDecoder.decode(new byte[]{},new byte[]{}));
            IvParameterSpec createIvSpec = AesUtils.createIvSpec(iv.getBytes(StringDecoder.decode(new byte[]{},new byte[]{})));
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{},new byte[]{}));
            // 1 and 2 are the values of Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
            instance.init(encrypt ? 1 : 2, secretKeySpec, createIvSpec);
            return instance.doFinal(input);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Encodes the two halves of text separately and packs them into an array sized by character
     * count. For "abcde" the halves are "ab" and "cde", which gives 2 + 3 bytes in a 5-byte array
     * when each character encodes to one byte.
     */
    public static byte[] concatHalfBytes(String text, String charsetName) throws UnsupportedEncodingException {
        byte[] result = new byte[text.length()];
        byte[] bytes = text.substring(0, text.length() / 2).getBytes(charsetName);
        byte[] bytes2 = text.substring(text.length() / 2).getBytes(charsetName);
        System.arraycopy(bytes, 0, result, 0, bytes.length);
        System.arraycopy(bytes2, 0, result, bytes.length, bytes2.length);
        return result;
    }


}
