// Stand-in for the JCore SDK's byte-to-string helper (not in the project): the bytes as UTF-8 text.
package cn.jiguang.encoding;

import java.nio.charset.StandardCharsets;

public class ByteStringHelper {
    public static String fromBytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
