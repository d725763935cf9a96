/*
 * Encrypts and decrypts short strings with a symmetric cipher whose transformation string is
 * decoded once at class load. Both directions build the key and IV from the same two inputs, so
 * decrypt only recovers text that was encrypted with the identical seed and salt. The 16-character
 * salt becomes the key bytes, and a digest of seed and salt supplies the IV. Encrypt reports
 * failures by throwing, while decrypt turns every failure into null.
 */
package cn.jiguang.verifysdk.device;

import android.util.Base64;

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

public class AesCipher {
    /**
     * Computed once during class initialization by Base64-decoding a decoded string, and passed to
     * Cipher.getInstance by both methods.
     */
    public static final String transformation =
            new String(Base64.decode(StringDecoder.decode(new byte[] {},
                    new byte[] {}),
                    Base64.NO_WRAP));

    public static String encrypt(String password, String seed, String salt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A salt that is null or not exactly 16 characters gives null without throwing. The
        // characters themselves become the key, so "abcdefghijklmnop" yields 16 ASCII key bytes.
        if (salt != null && salt.length() == 16) {
            byte[] key = salt.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(key,
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
            Cipher cipher = Cipher.getInstance(transformation);
            // The IV is taken from the hex digest of seed, separator and key
            String digester = HashUtils.digestToHex(
                    seed + StringDecoder.decode(new byte[] {},
                                    new byte[] {}) + salt)
                    .toLowerCase();
            // Characters 8 through 23 of the lowercase hex string form a 16-character IV, so a
            // 32-character digest contributes its middle 16. A digest shorter than 24 characters
            // throws StringIndexOutOfBoundsException.
            byte[] iv = digester.substring(8, 24).getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec);
            byte[] bytes = cipher.doFinal(password.getBytes());
            // Output is Base64 without line breaks, the form decrypt expects.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } else {
            return null;
        }
    }

    public static String decrypt(String encrypted, String seed, String salt) {
        if (salt == null) {
            return null;
        } else {
            try {
                // Salt lengths other than 16 skip this body and reach the final return null. Any
                // exception thrown here, such as one from malformed Base64 input, also becomes
                // null.
                if (salt.length() == 16) {
                    byte[] key = salt.getBytes(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    SecretKeySpec secretKey = new SecretKeySpec(key,
                            StringDecoder.decode(new byte[] {},
                                    new byte[] {}));
                    Cipher cipher = Cipher.getInstance(transformation);
                    String digester = HashUtils.digestToHex(
                            seed + StringDecoder.decode(new byte[] {},
                                    new byte[] {}) + salt)
                            .toLowerCase();
                    byte[] iv = digester.substring(8, 24).getBytes();
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
                    byte[] bytes = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
                    return new String(bytes);
                }
            } catch (Exception e) {
                return null;
            }

            return null;
        }
    }

}
