package app.crypto.codec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;

/**
 * AES加密AesCipher.
 */
public class AesCipher {

    public static String transformation;

    /**
     * AES解密
     * key 秘钥.
     * encryptByte Base64编码的待解密内容.
     * ivp 用于生成IV的字符串.
     * 解密后的字符串
     */
    public static String decrypt(String key, String encryptByte, String ivp) {

        String str = null;
        try {
            byte[] temp = Base642.decode(encryptByte);
            byte[] decodeByte = decrypt(key, temp, ivp);
            str = new String(decodeByte);
        } catch (Exception e) {
            //no-op
        }
        return str;
    }

    /**
     * AES解密
     * key 秘钥.
     * encryptByte 待解密的字节.
     * ivp 用于生成IV的字符串.
     * 解密后的字节
     */
    public static byte[] decrypt(String key, byte[] encryptByte, String ivp) {
        byte[] decodeByte = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IvGenerator.generate(cipher, ivp));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            decodeByte = cipher.doFinal(encryptByte);
        } catch (Exception e) {
            //no-op
        }
        return decodeByte;
    }


    /**
     * AES加密.
     * sSrc 需要加密的内容.
     * key  AES加密秘钥
     * ivp 用于生成IV的字符串.
     * Base64编码的加密字符串
     */
    public static String encrypt(String key, String sSrc, String ivp) {
        String str = null;
        try {
            str = Base642.encode(encrypt(key, sSrc.getBytes(), ivp));
        } catch (Exception e) {
            //no-op
        }
        return str;
    }


    /**
     * AES加密.
     * sSrc 需要加密的内容.
     * key  AES加密秘钥
     * ivp 用于生成IV的字符串.
     * 加密的字节
     */
    public static byte[] encrypt(String key, byte[] sSrc, String ivp) {
        byte[] src = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Cipher cipher = Cipher.getInstance(transformation);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IvGenerator.generate(cipher, ivp));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            src = cipher.doFinal(sSrc);
        } catch (Exception e) {
            //no-op
        }
        return src;
    }
}
