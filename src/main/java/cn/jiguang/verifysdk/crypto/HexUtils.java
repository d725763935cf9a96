/*
 * Converts between byte arrays and uppercase hexadecimal text, and turns a string into bytes using
 * a charset name returned by StringDecoder. toHex and hexToBytes use the same layout: each byte
 * becomes two characters, high nibble first, so hexToBytes reads the text two characters at a
 * time.
 */
package cn.jiguang.verifysdk.crypto;

import cn.jiguang.verifysdk.device.Logger2;
import app.main.module.codec.StringDecoder;

public class HexUtils {

    //用于建立十六进制字符的输出的大写字符数组
    public static final char[] hexDigits = {'0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * byte[]转成16进制字符串
     */
    public static String toHex(byte[] data) {
        // Null and empty input both give an empty string rather than null.
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder r = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // The shift sign-extends negative bytes, and the mask keeps only the high nibble. For
            // example, byte -91 (0xA5) shifts to -6, masks to 10 and prints 'A'; the next line
            // prints '5'.
            r.append(hexDigits[(data[i] >> 4) & 0x0f]);
            r.append(hexDigits[data[i] & 0x0f]);
        }
        return r.toString();
    }

    /**
     * 16进制转换成byte[]
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        char[] chars = hex.toCharArray();
        // Integer division means a trailing unpaired character is never read.
        int len = chars.length / 2;
        byte[] bytes = new byte[len];
        byte temp;
        for (int i = 0; i < len; i++) {
            // For example, "A5" gives 10 shifted left by 4, which is 160 and casts to byte -96;
            // OR-ing in 5 then gives -91, the byte 0xA5.
            temp = (byte) (Character.digit(chars[i * 2], 16) << 4);
            temp |= (byte) Character.digit(chars[i * 2 + 1], 16);
            if (temp > Byte.MAX_VALUE) {
                temp -= 256;
            }
            bytes[i] = temp;
        }
        return bytes;
    }

    public static byte[] toBytes(String str) {
        String encoding = StringDecoder.decode(new byte[]{}, new byte[]{});
        byte[] result = new byte[0];
        try {
            // A null str throws here as well and is caught below, so every failure returns the
            // empty array set above instead of throwing.
            result = str.getBytes(encoding);
        } catch (Throwable e) {
            Logger2.info2(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
        }

        return result;
    }

}
