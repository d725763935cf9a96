/*
 * Formats bytes as two hex digits each followed by a space, so three bytes give nine characters
 * with a trailing space; null gives an empty string.
 */
package cn.jiguang.cn;

import app.main.module.codec.StringDecoder;

public class HexUtil {
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }

        StringBuffer sb = new StringBuffer(bytes.length << 1);
        for (byte b : bytes) {
            appendHex(sb, b);
            sb.append(' ');
        }
        return sb.toString();
    }

    public static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift keeps the index in 0..15 for negative bytes: for (byte) 0xAB, b
        // >> 4 is -6 and & 0x0f turns it into 10.
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt((b >> 4) & 0x0f));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt(b & 0x0f));
    }
}
