package cn.jiguang.util3;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.jiguang.report2.Logger2;
import app.main.module.codec.StringDecoder;

public class StringUtils {
    public static Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.ENGLISH);

    public static String bytesToHex(byte[] raw) {
        if (raw == null) {
            return "";
        }

        final StringBuffer hex = new StringBuffer(2 * raw.length);
        for (final byte b : raw) {
            appendHexByte(hex, b);
        }
        return hex.toString();
    }

    public static void appendHexByte(StringBuffer sb, byte b) {
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt((b >> 4) & 0xf));
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}).charAt(b & 0xf));
    }

    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }

        if (str.length() == 0) {
            return true;
        }

        return str.trim().length() == 0;
    }

    public static String removeMatches(String text) {
        if (isBlank(text)) {
            return "";
        }

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher matcher = pattern.matcher(text);
        String filteredText = matcher.replaceAll("");

        return filteredText;
    }

    public static String digestBytesToHex(byte[] bytesStr) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] digest = md.digest(bytesStr);
            StringBuffer hexStr = new StringBuffer();
            int num;
            for (int j = 0; j < digest.length; j++) {
                num = digest[j] & 0xFF;
                if (num < 16) {
                    hexStr.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                hexStr.append(Integer.toHexString(num));
            }
            return hexStr.toString();
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return "";
        }
    }

    public static byte[] digestStringBytes(String value) {
        try {
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            final MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] pwd = md.digest(bytes);
            return pwd;
        } catch (Exception e) {
        }
        return null;
    }

    public static String hashCharsToHex(String value) {
        String hashHex = "";
        try {
            final MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            char[] chars = value.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            byte[] pwd = md.digest(bytes);
            StringBuffer hexStr = new StringBuffer();
            int num;
            for (int j = 0; j < pwd.length; j++) {
                num = pwd[j] & 0xFF;
                if (num < 16) {
                    hexStr.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                hexStr.append(Integer.toHexString(num));
            }
            hashHex = hexStr.toString();
        } catch (Exception e) {
        }

        return hashHex;
    }

    public static String hashEncodedToHex(String value) {
        String hashHex = "";
        try {
            final MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] encodedBytes = value.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
            byte[] pwd = md.digest(encodedBytes);
            StringBuffer hexStr = new StringBuffer();
            int num;
            for (int j = 0; j < pwd.length; j++) {
                num = pwd[j] & 0xFF;
                if (num < 16) {
                    hexStr.append(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                hexStr.append(Integer.toHexString(num));
            }
            hashHex = hexStr.toString();
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            hashHex = "";
        }
        return hashHex;
    }

    public static boolean isValidAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        String ipAddress = address;
        int index = address.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (index >= 0) {
            int lastIndex = address.lastIndexOf(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (index == lastIndex) {
                ipAddress = address.substring(0, index);
            } else {
                return false;
            }
        }

        return pattern.matcher(ipAddress).matches();
    }

    public static boolean hasDuplicateSeparator(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        int index1 = address.indexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (index1 == -1) {
            return false;
        }
        int index2 = address.lastIndexOf(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        return index2 != index1;
    }

    public static boolean isPatternMatch(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }

        try {
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));

            return pattern.matcher(content).matches();
        } catch (Throwable e) {
        }

        return true;
    }

    public static byte[] toBytes(String encryptStr) {
        byte[] encryptBuffer;
        if(TextUtils.isEmpty(encryptStr)) {
            return new byte[0];
        }
        try {
            encryptBuffer = encryptStr.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Throwable e) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                    new byte[]{}) + e.getMessage());
            encryptBuffer = encryptStr.getBytes();
        }
        return encryptBuffer;
    }

    public static String digestStringToHex(String text) {
        if(text == null || "".equals(text)) {
            return null;
        }
        try {
            MessageDigest cipher = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            cipher.update(text.getBytes());
            return bytesToHex(cipher.digest());
        } catch (NoSuchAlgorithmException e) {
        }
        return null;
    }

    public static String hashString(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        String hashHex;
        String charsetName = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            hashHex = digestBytesToHex(value.getBytes(charsetName));
        } catch (Throwable e) {
            e.printStackTrace();
            hashHex = value;
        }
        return hashHex;
    }

    public static String normalizeSeparators(String address) {
        if (address == null) {
            return null;
        }
        return address.replace(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .replace(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    public static String stripNonPrintable(String input) {
        StringBuilder result = new StringBuilder();
        int length = input.length();
        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if ((c > 0x1f && c < 0x7f)) {
                result.append(c);
            }
        }
        return result.toString();
    }
}
