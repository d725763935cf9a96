/*
 * Encrypts data with an RSA public key and turns a Base64 text key into a PublicKey. encryptToHex
 * encodes the string with the platform default charset, passes the bytes to encryptBytes, and
 * renders the ciphertext as hex through HexUtils.toHex. The cipher transformation name is
 * Base64-decoded once, when the class loads, and shared by every call.
 */
package cn.jiguang.verifysdk.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import cn.jiguang.verifysdk.device.CipherReflector;
import app.main.module.codec.StringDecoder;

public class RsaEncryptor {
    //加密方式
    public static String transformation = new String(Base64.decode(StringDecoder.decode(new byte[]{}, new byte[]{}), Base64.NO_WRAP));

    /**
     * RSA公钥加密
     *
     * @param publicKey 公钥
     * @return 加密内容
     */
    public static String encryptToHex(String originData, RSAPublicKey publicKey) throws Exception {
        // originData.getBytes() uses the platform default charset, so the same text can encrypt to
        // different ciphertexts on devices with different defaults.
        byte[] decrypted = encryptBytes(publicKey, originData.getBytes());
        return HexUtils.toHex(decrypted);
    }

    /**
     * 解析字符串类型的公钥
     */
    public static PublicKey parsePublicKey(String publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The key text is Base64-decoded with DEFAULT flags and read as an X.509 encoded public
        // key. The algorithm name for KeyFactory comes from StringDecoder.
        byte[] keys = Base64.decode(publicKey, Base64.DEFAULT);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keys);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }
    /**
     * 加密
     *
     * @param publicKey RSA公钥
     * @param data      需要加密的内容的byte数组
     * @return 加密后的数据
     */
    public static byte[] encryptBytes(RSAPublicKey publicKey, byte[] data) throws Exception {
        // A null key is rejected before any cipher work is attempted.
        if (publicKey == null) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            // The cipher is obtained, set to encrypt mode with the key, and finished through three
            // CipherReflector calls in that order. Any Throwable from these steps is replaced by a
            // new Exception without the original cause, so callers see only that message.
            Object cipher = CipherReflector.getCipherInstance(transformation);
            CipherReflector.initCipher(cipher, Cipher.ENCRYPT_MODE, publicKey);
            return CipherReflector.doFinal(cipher, data);
        } catch (Throwable e) {
            throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
