/*
 * Encrypts and decrypts with an RSA public key given as a Base64 X.509 string, rebuilding the key
 * on every call. Both methods return null on a null key or any exception instead of throwing.
 * RequestSigner uses encrypt to build signatures and decrypt to read them from headers.
 */
package app.analytics.events;

import android.util.Base64;

import app.common.core.crypto.ByteEncoder;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.main.module.codec.StringDecoder;

public class RsaCipher {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String decrypt(String str, String rsaPbKey) {
        if (rsaPbKey != null) {
            try {
                byte[] strBytes = Base64.decode(str, 0);
                KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                byte[] keyBytes = Base64.decode(rsaPbKey, 0);
                RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(keyBytes));
                Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 2 is Cipher.DECRYPT_MODE; both the input and the key were Base64-decoded
                // with the DEFAULT flag, 0.
                cipher.init(2, key);
                return new String(cipher.doFinal(strBytes), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public static String encrypt(String str, String rsaPbKey) {
        if (rsaPbKey != null) {
            try {
                KeyFactory kf = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                RSAPublicKey publicKey = (RSAPublicKey) kf.generatePublic(new X509EncodedKeySpec(Base64.decode(rsaPbKey, 0)));
                Cipher cp = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Mode 1 is Cipher.ENCRYPT_MODE; the plaintext is encoded with the platform
                // default charset before the cipher runs.
                cp.init(1, publicKey);
                return ByteEncoder.encode(cp.doFinal(str.getBytes()));
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
