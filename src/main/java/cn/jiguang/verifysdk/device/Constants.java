/*
 * Holds shared, non-final static settings that any code can change at runtime, such as a 30-second
 * timeout.
 */
package cn.jiguang.verifysdk.device;

import app.main.module.codec.StringDecoder;

public class Constants {
    public static long timeoutMillis = 30000L;
    public static String defaultValue = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static int maxLength = 254;
    public static int maxSize = 300;
}
