package app.crypto.codec;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.main.module.codec.StringDecoder;
import app.sdk.core.internal.crypto.CipherConfig;
import app.sdk.core.internal.crypto.CipherKey;
import app.store.crypto.EncodedBlob;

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

    /**
     * The payment SDK's report blob: the time (8 bytes) and the IV value (2 bytes), then the text
     * encrypted with the key; the IV is the value's two bytes repeated. A key that is no AES key
     * throws.
     */
    public static EncodedBlob encrypt(String text, long time, CipherKey key, short iv, CipherConfig config) throws Exception {
        byte[] ivBytes = new byte[16];
        for (int i = 0; i < ivBytes.length; i += 2) {
            ivBytes[i] = (byte) (iv >> 8);
            ivBytes[i + 1] = (byte) iv;
        }
        Cipher cipher = Cipher.getInstance(config.transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.key, "AES"), new IvParameterSpec(ivBytes));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        return new EncodedBlob(ByteBuffer.allocate(10 + body.length).putLong(time).putShort(iv).put(body).array());
    }

    /** The blob sent when none could be made: an empty one. */
    public static EncodedBlob getDefault() {
        return new EncodedBlob(new byte[0]);
    }
}
