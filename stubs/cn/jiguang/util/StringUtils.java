// Stand-in for the JCore SDK's string helper in cn.jiguang.util (not in the project): blank,
// hashing, bytes and printable text go to the SDK's own util3.StringUtils; MD5 and the checks of
// a MAC address and a device id are done here.
package cn.jiguang.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {
    public static boolean isBlank(String str) {
        return cn.jiguang.util3.StringUtils.isBlank(str);
    }

    public static String hashString(String text) {
        return cn.jiguang.util3.StringUtils.hashString(text);
    }

    public static byte[] getBytes(String input) {
        return cn.jiguang.util3.StringUtils.toBytes(input);
    }

    public static String removeSpecialChars(String input) {
        return input == null ? null : cn.jiguang.util3.StringUtils.stripNonPrintable(input);
    }

    public static String md5Encoded(String input) {
        if (input == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    // a MAC address: six hex pairs split by ':', not all zero and not the placeholder 02:00:00:00:00:00
    public static boolean isValidPattern(String mac) {
        if (isBlank(mac) || !mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}")) return false;
        String hex = mac.replace(":", "");
        return !hex.matches("0+") && !hex.equalsIgnoreCase("020000000000");
    }

    // a device id worth keeping: not blank, not a word for none, not all one character
    public static boolean isValidFormat(String id) {
        if (isBlank(id)) return false;
        String s = id.trim();
        if (s.equalsIgnoreCase("null") || s.equalsIgnoreCase("unknown")) return false;
        return !s.matches("(.)\\1*");
    }
}
