/*
 * Hashes a byte array with a MessageDigest whose algorithm name comes from StringDecoder, then
 * renders the hash as hex text through toHex; any failure in lookup or hashing makes digest return
 * null.
 */
package app.net.http2;

import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

public class DigestUtils {

    public static String toHex(byte[] arrayOfByte) {
        StringBuffer localStringBuffer = new StringBuffer();
        for (int i = 0; i < arrayOfByte.length; i++) {
            int j = arrayOfByte[i];
            // Java bytes are signed, so a negative value is shifted into 0 to 255, e.g. -1 becomes
            // 255.
            if (j < 0) {
                j += 256;
            }
            // Integer.toHexString gives a single digit below 16 (e.g. 10 gives "a"), so a decoded
            // string is appended first to pad it.
            if (j < 16) {
                localStringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            localStringBuffer.append(Integer.toHexString(j));
        }
        String str = localStringBuffer.toString();
        return str;
    }

    public static String digest(byte[] arrayOfByte) {
        MessageDigest localMessageDigest;
        try {
            localMessageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            localMessageDigest.update(arrayOfByte);
            byte[] arrayOfByte1 = localMessageDigest.digest();
            return toHex(arrayOfByte1);
        } catch (Exception localException) {
        }
        return null;
    }
}
