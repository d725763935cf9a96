/*
 * Static helpers for Base64 text, symmetric ciphering with string keys and IVs, public-key
 * encryption, and a time-derived token. The string-level encrypt and decrypt helpers wrap the
 * Base64 byte helpers, which both go through the synchronized aesCipher; aesCipher builds key
 * bytes with interleaveBytes and its IV through the reflective createIvParameterSpec. The
 * public-key path parses a Base64 X.509 key with parseRsaPublicKey, encrypts with encryptRsa and
 * Base64-encodes the result. Algorithm, charset and transformation names come from
 * StringDecoder.decode rather than literals.
 */
package cn.jiguang.identity;

import android.util.Base64;

import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

public class CryptoUtil {

    /**
     * Masking with 0x00ffffff keeps only the low 24 bits, so the result is always in 0..16777215,
     * even when Math.abs(Integer.MIN_VALUE) stays negative.
     */
    public static int randomPositiveInt() {
        return Math.abs(new SecureRandom().nextInt()) & 0x00ffffff;
    }

    /**
     * Uses getConstructor, so only a public constructor whose parameter types exactly match the
     * types array is found; reflection failures propagate to the caller.
     */
    public static <T> T createInstance(Class<T> clazz, Object[] param, Class<?>[] types)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor<T> constructor = clazz.getConstructor(types);
        return constructor.newInstance(param);
    }

    /**
     * The last decimal digit of t picks a multiplier and modulus, then the decoded prefix plus the
     * mixed number is passed to StringUtils.hashCharsToHex. For example, t = 123 gives digit 3, so
     * 3 * 123 + 123 % 73 = 369 + 50 = 419.
     */
    public static String buildTimeToken(long t) {
        long result;
        // For negative t the remainder is zero or negative, so every negative value falls to the
        // default branch.
        int type = (int) (t % 10);
        switch (type) {
            case 1:
                result = 5 * t + t % 88;
                break;
            case 2:
                result = 23 * t + t % 15;
                break;
            case 3:
                result = 3 * t + t % 73;
                break;
            case 4:
                result = 13 * t + t % 96;
                break;
            case 5:
                result = 17 * t + t % 49;
                break;
            case 6:
                result = 7 * t + t % 68;
                break;
            case 7:
                result = 31 * t + t % 39;
                break;
            case 8:
                result = 29 * t + t % 41;
                break;
            case 9:
                result = 37 * t + t % 91;
                break;
            default:
                result = 8 * t + t % 74;
                break;
        }
        return StringUtils.hashCharsToHex(StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
    }

    public static String base64Decode(String code) {
        // Uses the platform default charset both to turn the input into bytes and to turn the
        // decoded bytes back into text.
        byte[] codeByte = code.getBytes();
        return new String(Base64.decode(codeByte, Base64.NO_WRAP));
    }

    /**
     * The same key string is passed as both key and IV source; any failure is logged and turned
     * into an empty string.
     */
    public static String encryptAes(String data, String key) {
        try {
            return encryptAesBase64(data.getBytes(), key, key);
        } catch (Exception e) {
            Logger2.i("", StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    public static String encryptAesBase64(byte[] content, String key, String charset) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return Base64.encodeToString(aesCipher(content, key, charset, true), Base64.NO_WRAP);
    }

    /**
     * Returns null instead of throwing if the reflective construction fails, and callers pass that
     * result straight on.
     */
    public static IvParameterSpec createIvParameterSpec(byte[] x) {
        try {
            return createInstance(IvParameterSpec.class, new Object[]{x}, new Class<?>[]{byte[].class});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptAesBase64(String content, String key, String charset) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return aesCipher(Base64.decode(content, Base64.NO_WRAP), key, charset, false);
    }

    /**
     * Synchronized on the class like aesCipher, so calls to either method run one at a time; the
     * plaintext is encoded with the default charset.
     */
    public static synchronized byte[] encryptRsa(String content, RSAPublicKey key, String cipherAlgo) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher2 = Cipher.getInstance(cipherAlgo);
        cipher2.init(Cipher.ENCRYPT_MODE, key);
        return cipher2.doFinal(content.getBytes());
    }

    /**
     * The iv string is encoded with a decoded charset name to form the IV, and the same method
     * serves both directions through the encrypt flag. A null key returns null rather than
     * throwing.
     */
    public static synchronized byte[] aesCipher(byte[] input, String key, String iv, boolean encrypt) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        if (key == null) {
            return null;
        }
        byte[] keyBytes = interleaveBytes(key, StringDecoder.decode(new byte[]{}, new byte[]{}));
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
        IvParameterSpec ivSpec = createIvParameterSpec(iv.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(input);
    }

    /**
     * Any exception, including the one raised when aesCipher returns null for a null key and new
     * String receives that null, yields an empty string after a log call.
     */
    public static String decryptAes(String content, String key) {
        try {
            return new String(decryptAesBase64(content, key, key));
        } catch (Exception e) {
            Logger2.i("", StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    /**
     * An unparsable key reaches encryptRsa as null, because parseRsaPublicKey returns null instead
     * of throwing.
     */
    public static String encryptRsaBase64(String content, String key, String cipherAlgo) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] content1 = encryptRsa(content, parseRsaPublicKey(key), cipherAlgo);
        return new String(Base64.encode(content1, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static RSAPublicKey parseRsaPublicKey(String pubKeyPEM) {
        try {
            // The input must be bare Base64 of the DER key body; any decode or key-spec error, as
            // well as any other Throwable, is swallowed and yields null.
            byte[] encoded = Base64.decode(pubKeyPEM, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(encoded);
            return (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Places the bytes of the first half of key, then the bytes of the second half, into an array
     * sized by character count. For "abcd" the halves are "ab" and "cd". If the charset encodes to
     * more bytes than there are characters, arraycopy throws; if it encodes to fewer, the tail
     * stays zero.
     */
    public static byte[] interleaveBytes(String key, String keyCharset) throws UnsupportedEncodingException {
        byte[] keyBytes = new byte[key.length()];
        byte[] keyBytePart1 = key.substring(0, key.length() / 2).getBytes(keyCharset);
        byte[] keyBytePart2 = key.substring(key.length() / 2).getBytes(keyCharset);
        System.arraycopy(keyBytePart1, 0, keyBytes, 0, keyBytePart1.length);
        System.arraycopy(keyBytePart2, 0, keyBytes, keyBytePart1.length, keyBytePart2.length);
        return keyBytes;
    }

}
