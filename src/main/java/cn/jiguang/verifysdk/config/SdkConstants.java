/*
 * Builds two decoded strings, each with the static prefix in front only while the static enabled
 * flag is set; both statics are public and are set by other code.
 */
package cn.jiguang.verifysdk.config;

import app.main.module.codec.StringDecoder;

public class SdkConstants {
    public static String prefix;
    public static boolean enabled;

    public static String getPrefix() {
        if (enabled) {
            return prefix + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getSuffix() {
        if (enabled) {
            return prefix + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
