// Stand-in for the JCore SDK's byte-string decoder (not in the project): a hidden string, handed
// to the project's StringDecoder, which decodes nothing.
package cn.jiguang.utils;

import app.main.module.codec.StringDecoder;

public class ByteStrings {
    public static String decode(byte[] data) {
        return StringDecoder.decode(data, new byte[0]);
    }
}
