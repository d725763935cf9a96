/*
 * Builds a session id from the current time plus a random number, then formats it with the OS
 * version and a device-model string into one description string. The static instance is created
 * when the class loads, so its id and description stay fixed unless the public field is
 * reassigned. getDeviceModel picks a vendor prefix through filterName, trying the manufacturer
 * first and then the brand, and falls back to decoded defaults when a field is missing or an
 * exception is thrown. buildKey appends a length-capped tag to the stored description.
 */
package cn.jiguang.device4;

import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.util3.StringUtils;

import app.main.module.codec.StringDecoder;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Locale;

public final class DeviceInfo {
    /**
     * Created once during class initialization, so every getInstance call returns the same id and
     * description.
     */
    public static DeviceInfo instance = new DeviceInfo();
    public final String deviceInfo;
    public final String sessionId;

    public DeviceInfo() {
        // The session id must be assigned first because formatInfo embeds it in the description.
        this.sessionId = generateSessionId();
        this.deviceInfo = formatInfo(this.sessionId);
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public static String formatInfo(String str) {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}), getOsVersion(), getDeviceModel(), str);
    }

    // Returns the name unless it starts with one of the listed prefixes or already appears in the model.
    public static String filterName(String str, String str2) {
        String lowerCase = str.toLowerCase(Locale.getDefault());
        if (lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) || lowerCase.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return null;
        }
        // The containment test ignores case, so manufacturer "Acme" with model "ACME X1" yields
        // null and the caller tries the brand instead; with model "Z9" it returns "Acme", assuming
        // no listed prefix matches.
        if (str2.toLowerCase(Locale.getDefault()).contains(lowerCase)) {
            return null;
        }
        return str;
    }

    public static String getOsVersion() {
        try {
            String str = Build.VERSION.RELEASE;
            if (str == null) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return StringUtils.stripNonPrintable(str.trim());
        } catch (Throwable unused) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String getDeviceModel() {
        try {
            String trim = Build.MODEL.trim();
            String trim2 = Build.MANUFACTURER.trim();
            String filterName = filterName(trim2, trim);
            // isEmpty covers both a null and an empty result, so the brand becomes the second
            // candidate in either case.
            if (TextUtils.isEmpty(filterName)) {
                filterName = filterName(Build.BRAND.trim(), trim);
            }
            // The brand result can still be null; an empty brand string passes through unchanged.
            if (filterName == null) {
                filterName = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            StringBuilder sb = new StringBuilder();
            sb.append(filterName);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(trim);
            return StringUtils.stripNonPrintable(sb.toString());
        } catch (Throwable unused) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static String generateSessionId() {
        SecureRandom secureRandom = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        // nextInt(999) gives 0 to 998, appended without padding, so ids are not guaranteed
        // distinct: millis 100 plus 17 gives "10017", and so do millis 1001 plus 7.
        sb.append(secureRandom.nextInt(999));
        return sb.toString();
    }

    public String buildKey(String str) {
        // Concatenating with "" turns a null tag into the text "null" rather than throwing.
        String trim = ("" + str).trim();
        // Tags longer than 15 characters are cut to 16, so a 20-character tag keeps 16 characters
        // and a 15-character tag is kept whole.
        if (trim.length() > 15) {
            trim = trim.substring(0, Math.min(16, trim.length()));
        }
        // The bytes from the decoded charset are turned back into a String with the platform
        // default charset; an unknown charset name makes Charset.forName throw.
        return new String((this.deviceInfo + StringDecoder.decode(new byte[]{}, new byte[]{}) + trim + StringDecoder.decode(new byte[]{}, new byte[]{})).getBytes(Charset.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))));
    }
}
