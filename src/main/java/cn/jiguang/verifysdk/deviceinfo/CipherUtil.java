/*
 * Encrypts strings with a symmetric cipher and returns the result as Base64 text. encrypt checks
 * the key length, builds a key spec and an IV from the same password bytes, initialises a Cipher
 * named by the transformation constant and Base64-encodes its output. createIv builds the IV
 * through the reflective constructor helper newInstance2.
 */
package cn.jiguang.verifysdk.deviceinfo;

import android.util.Base64;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class CipherUtil {

    /**
     * Resolved once when the class loads: the decoded value is itself Base64 text, which is
     * decoded again into the transformation name passed to Cipher.getInstance.
     */
    public static final String transformation = new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.NO_WRAP));

    /**
     * Looks up only a public constructor whose parameter types match exactly, then calls it with
     * the given arguments; lookup and invocation failures propagate to the caller.
     */
    public static <T> T newInstance2(Class<T> clazz, Object[] initargs, Class<?>[] parameterTypes)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor<T> constructor = clazz.getConstructor(parameterTypes);
        T instance = constructor.newInstance(initargs);
        return instance;
    }

    /**
     * Encrypts the content with the given 16-character key and returns the result Base64-encoded.
     *
     * @param content  plaintext
     * @param password secret key, must be 16 characters long
     * @return the encrypted text, or null if the key is null or not 16 characters long
     */
    public static String encrypt(String content, String password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        if(null==password){
            return null;
        }

        if(password.length()!=16){
            return null;
        }

        // Key bytes come from getBytes() in the platform default charset; 16 single-byte
        // characters give a 16-byte key.
        byte[] enCodeFormat = password.getBytes();
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(transformation);
        // The IV is built from the same password bytes as the key, so one password always yields
        // the same IV.
        IvParameterSpec iv = createIv(password.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] byteContent = cipher.doFinal(content.getBytes());

        // NO_WRAP keeps the Base64 result on a single line with no line breaks.
        return Base64.encodeToString(byteContent, Base64.NO_WRAP);
    }


    /**
     * Wraps the bytes in an IvParameterSpec via newInstance2; any failure is printed and null is
     * returned, and encrypt passes that value straight to cipher.init.
     */
    public static IvParameterSpec createIv(byte[] iv) {
        try {
            return CipherUtil.newInstance2(IvParameterSpec.class, new Object[]{iv}, new Class[]{byte[].class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
