/*
 * Joins a map of parameters into one string, putting decoded separators between each key and value
 * and after each entry. It then passes that string to Signatures with AppKeys.SIGN_KEY, either to
 * verify it or to sign it. Both joinParams overloads first remove one decoded key from the
 * caller's map, changing that map in place.
 */
package app.net.http2;

import java.util.Map;

import app.main.module.codec.StringDecoder;
import settings.keys.AppKeys;

public class StringUtils {

    static {
        // Decoded values are discarded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String removeSuffix(String suffix, final String subString) {
        if (!isEmpty(suffix) && !isEmpty(subString)) {
            // Cuts at the last match, dropping it and everything after, e.g. ("abXcX", "X") gives
            // "abXc"; with no match, or a null or empty argument, suffix comes back unchanged.
            int i = suffix.lastIndexOf(subString);
            if (i != -1) {
                suffix = suffix.substring(0, i);
            }
            return suffix;
        }
        return suffix;
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return (charSequence == null || charSequence.length() == 0);
    }

    public static String joinEntries(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuffer str = new StringBuffer();

        // Entries appear in the map's own iteration order.
        for (Map.Entry<String, String> entry : map.entrySet()) {

            str.append(entry.getKey()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(entry.getValue()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String result = str.toString();
        // The separator left after the last entry is trimmed; since it ends the string,
        // removeSuffix's last match is exactly that one.
        if (result.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            result = removeSuffix(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static boolean joinParams(Map<String, String> param, String url, String appSource) {
        param.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Signatures.verify(joinEntries(param), AppKeys.SIGN_KEY, url, appSource);
    }

    public static String joinParams(Map<String, String> param, String url) {
        param.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return Signatures.sign(joinEntries(param), AppKeys.SIGN_KEY, url);
    }

}
