/*
 * Static string helpers for Base64 decoding, hex rendering, pattern removal, blank checks and
 * string hashing. hashToHex digests the string's bytes and passes the digest to toHexString, which
 * calls appendHexByte once per byte. The algorithm name, regex and digit alphabet each come from
 * StringDecoder.decode on every call.
 */
package cn.jiguang.codec;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

import app.main.module.codec.StringDecoder;

public class CodecUtil {
    public static String decodeBase64(String base64) {
        // Both the input bytes and the resulting String use the platform default charset.
        return new String(Base64.decode(base64.getBytes(), Base64.NO_WRAP));
    }

    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        // Capacity is two characters per byte, one for each nibble.
        StringBuffer hexString = new StringBuffer(2 * bytes.length);
        for (byte appendHexByte : bytes) {
            appendHexByte(hexString, appendHexByte);
        }
        return hexString.toString();
    }

    // Looks up each nibble of the byte in a decoded digit alphabet
    public static void appendHexByte(StringBuffer output, byte b) {
        // Masking with 15 keeps the index in 0..15 for negative bytes, e.g. byte -1 shifts to -1,
        // then masks to 15.
        output.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt((b >> 4) & 15));
        output.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt(b & 15));
    }

    public static String removeMatches(String content) {
        if (isBlank(content)) {
            return "";
        }
        return Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(content).replaceAll("");
    }

    public static boolean isBlank(String content) {
        if (content == null) {
            return true;
        }
        if (content.length() == 0) {
            return true;
        }
        // Whitespace-only strings count as blank, so removeMatches returns "" for them.
        if (content.trim().length() == 0) {
            return true;
        }
        return false;
    }

    public static String hashToHex(String content) {
        // Null or empty input returns null, as does an unsupported algorithm name.
        if (content != null && !"".equals(content)) {
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
                md.update(content.getBytes());
                return toHexString(md.digest());
            } catch (NoSuchAlgorithmException e) {
                return null;
            }
        }
        return null;
    }
}
