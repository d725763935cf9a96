// Stand-in for the JCore SDK's hidden-string decoder under its short name cn.jiguang.bs.d (not in the
// project): utils.ByteStrings, which hands the bytes to the project's StringDecoder.
package cn.jiguang.bs;

import cn.jiguang.utils.ByteStrings;

public class d extends ByteStrings {

    public static String b(byte[] data) {
        return decode(data);
    }
}
