/*
 * Static helpers for Base64 text and RSA public-key encryption. parsePublicKey turns a Base64,
 * X.509-encoded key string into an RSAPublicKey, and encrypt uses such a key on a string and
 * returns the ciphertext as Base64 text. The two decode methods turn Base64 bytes into a string in
 * the platform default charset, one of them from the shared encodedBytes array.
 */
package cn.jiguang.verifysdk.device;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.main.module.codec.StringDecoder;

public class RsaUtil {

    /**
     * Public and mutable, and read on each call to decodeEmbeddedString, so a reassignment applies
     * from the next decode.
     */
    public static byte[] encodedBytes = {};

    public static String decodeEmbeddedString() {
        return new String(Base64.decode(encodedBytes, Base64.NO_WRAP));
    }

    public static String encrypt(String raw, RSAPublicKey publicKey) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The whole input goes through one doFinal call, so input longer than the key size allows
        // fails with IllegalBlockSizeException.
        byte[] encrypted = cipher.doFinal(raw.getBytes());
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String decodeBase64String(byte[] data) {
        return new String(Base64.decode(data, Base64.NO_WRAP));
    }

    public static RSAPublicKey parsePublicKey(String encodedKey) throws Exception {
        try {
            byte[] keyBytes = Base64.decode(encodedKey, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(keyBytes);
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(publicKeySpec);
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (InvalidKeySpecException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NullPointerException e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
