/*
 * Returns the bytes that AesCipher uses as its IV, one byte per cipher block byte, taken from the
 * upper half of a double-length buffer. That buffer is filled from ivp's code points masked to 7
 * bits; an empty ivp is first replaced by the text of a random double.
 */
package app.crypto.codec;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class IvGenerator {

    public static byte[] generate(Cipher cipher, String ivp) {
        SecureRandom sr = new SecureRandom();
        byte key[] = new byte[cipher.getBlockSize()];
        if (TextUtils.isEmpty(ivp)) {
            ivp = String.valueOf(sr.nextDouble());
        }
        byte secondBytes[] = new byte[key.length * 2];
        sr.nextBytes(key);
        // Characters repeat cyclically; with a 4-character ivp, index 5 reads character 1.
        for (int string = 1; string < secondBytes.length; ++string) {
            secondBytes[string] = (byte) (0x7f & ivp
                    .codePointAt(string % ivp.length()));
            if (string >= key.length) {
                secondBytes[string] &= secondBytes[0];
            }
        }
        System.arraycopy(secondBytes, key.length, key, 0, key.length);
        return key;
    }
}
