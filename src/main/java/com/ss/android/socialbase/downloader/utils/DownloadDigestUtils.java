/*
 * Converts between bytes and lowercase hex text and computes message digests of a file, a string,
 * a whole byte array or a byte range, always rendering the digest through toHexString. The digest
 * algorithm name, the string charset and the exception messages all come from StringDecoder.decode
 * rather than literals. Every md5Hex variant catches any exception and returns null, so a failure
 * looks the same as a rejected input. The hex helpers instead throw on null or out-of-range
 * arguments.
 */
package com.ss.android.socialbase.downloader.utils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.main.module.codec.StringDecoder;

public class DownloadDigestUtils {

    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Parses two hex characters per byte, high nibble first: "1f" gives (1 << 4) + 15 = 31, and
     * "ff" gives 255, stored as byte -1. Null or odd-length input throws IllegalArgumentException
     * whose message is decoded text followed by the input; an empty string yields an empty array.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.length() % 2 == 1) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + hexString);
        } else {
            char[] chars = hexString.toCharArray();
            int len = chars.length;
            byte[] bytes = new byte[len / 2];

            for (int i = 0; i < len; i += 2) {
                bytes[i / 2] = (byte) ((Character.digit(chars[i], 16) << 4) + Character.digit(chars[i + 1], 16));
            }

            return bytes;
        }
    }

    /**
     * Streams the file through the digest in 8192-byte reads; a null or missing file or an
     * unavailable algorithm lands in the catch and returns null, while an empty file still yields
     * the digest of zero bytes.
     */
    public static String md5Hex(File file) {
        FileInputStream fileInputStream = null;

        String result = null;
        compute:
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (messageDigest == null) {
                break compute;
            }

            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[8192];

            // read returns -1 at end of stream, and any non-positive count ends the loop;
            // returning from inside the try still runs finally, so the stream is closed on success
            // as well as on failure.
            while (true) {
                int len = fileInputStream.read(buffer, 0, 8192);
                if (len <= 0) {
                    byte[] digest = messageDigest.digest();
                    String hex = toHexString(digest);
                    return hex;
                }

                messageDigest.update(buffer, 0, len);
            }
        } catch (Exception e) {
            result = null;
        } finally {
            DownloadUtils.safeClose(fileInputStream);
        }

        return result;
    }

    /**
     * Encodes the string with the charset named by the decoded text before digesting; null or
     * empty strings return null rather than a digest of nothing, and an unknown charset also
     * yields null.
     */
    public static String md5Hex(String data) {
        try {
            if (data != null && data.length() != 0) {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                messageDigest.update(data.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
                byte[] digit = messageDigest.digest();
                return toHexString(digit);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Digests the array as is; null or zero-length arrays give null.
     */
    public static String md5Hex(byte[] dataBytes) {
        try {
            if (dataBytes != null && dataBytes.length != 0) {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                messageDigest.update(dataBytes);
                byte[] digit = messageDigest.digest();
                return toHexString(digit);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Digests only dataBytes[offset, offset + length); an empty, negative or overrunning range
     * gives null instead of throwing. With a 10-byte array, offset 4 and length 6 is accepted,
     * while length 7 returns null.
     */
    public static String md5Hex(byte[] dataBytes, int offset, int length) {
        try {
            if (dataBytes != null && offset >= 0 && length > 0 && offset + length <= dataBytes.length) {
                MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                messageDigest.update(dataBytes, offset, length);
                byte[] digit = messageDigest.digest();
                return toHexString(digit);
            }

            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHexString(byte[] data) {
        if (data == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return toHexString(data, 0, data.length);
        }
    }

    /**
     * Returns 2 * length characters, high nibble first: byte -85 masks to 171, 171 >> 4 = 10 gives
     * 'a' and 171 & 15 = 11 gives 'b', so "ab". A negative offset or a range past the end throws
     * IndexOutOfBoundsException; length 0 gives an empty string.
     */
    public static String toHexString(byte[] data, int offset, int length) {
        if (data == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (offset >= 0 && offset + length <= data.length) {
            int len2 = 2 * length;
            char[] out = new char[len2];
            int i = 0;

            int index;
            for (index = 0; i < length; ++i) {
                // Masking with 255 turns the signed byte into 0..255, so the shifted and masked
                // values are always valid indexes 0..15.
                int bit = data[i + offset] & 255;
                int next = index + 1;
                out[index] = HEX_CHARS[bit >> 4];
                index = next + 1;
                out[next] = HEX_CHARS[bit & 15];
            }

            return new String(out, 0, len2);
        } else {
            throw new IndexOutOfBoundsException();
        }
    }
}
