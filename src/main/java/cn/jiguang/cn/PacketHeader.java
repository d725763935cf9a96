/*
 * Holds the fields of a big-endian binary header and converts between them and bytes. The byte
 * constructor reads version, cmd, type, sid, an optional extra and timestamp in that order, and
 * toBytes writes the same order, so both sides must agree on withExtra. The header is 20 bytes
 * without extra and 24 with it. A round trip keeps the fields except that version loses its top
 * bit on reading, and cmd and type come back as signed bytes.
 */
package cn.jiguang.cn;

import cn.jiguang.api.utils.ProtocolUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import app.main.module.codec.StringDecoder;

public class PacketHeader {


    public int version;
    public int cmd;
    public int type;
    /**
     * Boxed, and toBytes unboxes it, so a null sid makes toBytes throw NullPointerException.
     */
    public Long sid;
    public int extra;
    public long timestamp;
    /**
     * Decides whether the four extra bytes are read and written; when false, extra is neither
     * parsed nor serialized.
     */
    public boolean withExtra = false;

    public PacketHeader(boolean withExtra, int version, int cmd, int type, long sid, int extra,
                        long timestamp) {
        this.withExtra = withExtra;
        this.version = version;
        this.cmd = cmd;
        this.type = type;
        this.sid = sid;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    public PacketHeader(boolean needExtra, int cmd, int type, long sid) {
        // Leaves version at 0, so toBytes throws until setVersion supplies a non-zero value.
        this(needExtra, 0, cmd, type, sid, 0, 0);
    }

    // Layout: version(2) cmd(1) type(1) sid(8) [extra(4)] timestamp(8)
    public PacketHeader(boolean needExtra, byte[] bytes) {
        withExtra = needExtra;
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
        // getShort is signed, so the mask drops the top bit: bytes 0x80 0x03 read as -32765, and &
        // 0x7fff gives 3.
        version = byteBuffer.getShort() & 0x7fff;
        // get() sign-extends, so a byte of 0xC8 becomes -56; casting back to byte in toBytes
        // writes the same 0xC8.
        cmd = byteBuffer.get();
        type = byteBuffer.get();
        sid = byteBuffer.getLong();
        if (needExtra) {
            // Without extra, the field keeps its default 0 and the timestamp follows sid directly.
            extra = byteBuffer.getInt();
        }
        timestamp = byteBuffer.getLong();
    }

    public int getType() {
        return type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getSid() {
        return sid;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getExtra() {
        return extra;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] toBytes() {
        // Version 0 is rejected before anything is written.
        if (version == 0) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 24 is the size with extra; without it only 20 bytes are written and the rest stay
        // unused.
        ByteBuffer byteBuffer = ByteBuffer.allocate(24);
        // The cast keeps the low 16 bits, so a version above 0x7fff sets the top bit, which the
        // reading constructor masks off.
        byteBuffer.putShort((short) version);
        byteBuffer.put((byte) cmd);
        byteBuffer.put((byte) type);
        byteBuffer.putLong(sid);
        if (withExtra) {
            byteBuffer.putInt(extra);
        }
        byteBuffer.putLong(timestamp);

        ((Buffer) byteBuffer).flip();

        byte[] payload = ProtocolUtil.getBytesConsumed(byteBuffer);
        return payload;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(version);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cmd);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(type);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sid);
        if (withExtra) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(extra);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(timestamp);
        return sb.toString();
    }
}
