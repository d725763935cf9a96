/*
 * Encrypts a string with a public key that is given as Base64 text in X.509 encoding. getPublicKey
 * decodes the text through Base642 and builds the key with a KeyFactory for ALGORITHM. encrypt
 * then feeds the string's bytes to the cipher in block-sized pieces and concatenates each piece's
 * output. Any failure is logged and turns the result into null.
 */
package app.crypto.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.main.module.codec.StringDecoder;
import app.drawable.FileLogger;

/**
 * RSA加密辅助类
 */
public class RsaCrypto {
    public static final String ALGORITHM = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 加密
     *
     * @param baseAuthSecretKey 待加密内容
     * @param publicKey         Base64编码的公钥
     * @return 加密之后的字节数组
     */
    public static byte[] encrypt(String baseAuthSecretKey, String publicKey) {
        byte[] result = null;
        ByteArrayOutputStream bout = null;
        try {
            // 得到公钥
            PublicKey pubKey = getPublicKey(ALGORITHM, publicKey);
            // 得到Cipher
            byte[] transformation = new byte[]{-70, 52, -87, 72, -83, 36, -86, 72, -72, 44, -85, 52, -39, 55, -119, 3, -116, 14, -122, 0};
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(transformation, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] temp = baseAuthSecretKey.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int blockSize = cipher.getBlockSize();
            bout = new ByteArrayOutputStream();
            // 按块分段加密
            for (int i = 0; i < temp.length; i += blockSize) {
                int l = temp.length - i < blockSize ? temp.length - i : blockSize;
                bout.write(cipher.doFinal(temp, i, l));
            }
            result = bout.toByteArray();
        } catch (Exception ex) {
            // Errors are only logged, so callers must check for a null result.
            FileLogger.logError(ex);
        } finally {
            try {
                if (null != bout) {
                    bout.close();
                }
            } catch (IOException e) {
                FileLogger.logError(e);
            }
        }
        return result;
    }

    /**
     * 由Base64编码的公钥得到PublicKey
     *
     * @param ai      密钥算法
     * @param modulus Base64编码的公钥
     * @throws NoSuchAlgorithmException 如果算法不存在会抛出这个异常
     */
    public static PublicKey getPublicKey(String ai, String modulus)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Base64解码
        byte[] decode = Base642.decode(modulus);
        // 拿到公钥
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decode);
        // 得到密钥工厂
        KeyFactory keyFactory = KeyFactory.getInstance(ai);

        // 返回公钥
        return keyFactory.generatePublic(keySpec);
    }
}
