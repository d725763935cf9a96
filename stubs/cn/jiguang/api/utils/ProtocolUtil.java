// Stand-in for the JCore SDK's cn.jiguang.api.utils.ProtocolUtil (not in the project).
package cn.jiguang.api.utils;

import java.nio.ByteBuffer;

public class ProtocolUtil {
    /** The bytes written so far into a flipped buffer: position 0 up to its limit. */
    public static byte[] getBytesConsumed(ByteBuffer buffer) {
        byte[] out = new byte[buffer.limit()];
        ByteBuffer copy = buffer.duplicate();
        copy.position(0);
        copy.get(out);
        return out;
    }
}
