package cn.jiguang.buffer;

import cn.jiguang.log2.Logger2;

import app.main.module.codec.StringDecoder;

import java.math.BigInteger;

/**
 * 字节缓冲写入
 */
public class ByteWriter {

    public static final BigInteger UNSIGNED_LIMIT = BigInteger.ONE.shiftLeft(Long.SIZE);

    public byte[] buf;
    public int pos;
    public int mark;

    public ByteWriter() {
        this(32);
    }

    public ByteWriter(int size) {
        buf = new byte[size];
        pos = 0;
        mark = -1;
    }

    /**
     * 检查范围
     */
    private void checkRange(long val, int size) {
        long max = (1L << size);
        if (val < 0 || val > max) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    val + StringDecoder.decode(new byte[]{}, new byte[]{}) + size
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + max);
        }
    }

    /**
     * 确保容量
     */
    private void ensureCapacity(int len) {
        int remain = buf.length - pos;
        if (remain >= len) {
            return;
        }
        int n = buf.length * 2;
        int size = (n < (len + pos)) ? (len + pos) : n;
        byte[] tmp = new byte[size];
        System.arraycopy(buf, 0, tmp, 0, pos);
        buf = tmp;
    }

    /**
     * 写入short
     */
    public void writeShort(int val) {
        checkRange(val, Short.SIZE);
        ensureCapacity(2);
        buf[pos++] = (byte) (val >>> 8 & 0xFF);
        buf[pos++] = (byte) (val & 0xFF);
    }

    /**
     * 写入long
     */
    public void writeLong(long val) {
        ensureCapacity(8);
        buf[pos++] = (byte) (val >>> 56 & 0xFF);
        buf[pos++] = (byte) (val >>> 48 & 0xFF);
        buf[pos++] = (byte) (val >>> 40 & 0xFF);
        buf[pos++] = (byte) (val >>> 32 & 0xFF);
        buf[pos++] = (byte) (val >>> 24 & 0xFF);
        buf[pos++] = (byte) (val >>> 16 & 0xFF);
        buf[pos++] = (byte) (val >>> 8 & 0xFF);
        buf[pos++] = (byte) (val & 0xFF);
    }

    /**
     * 写入字节数组
     */
    public void writeBytes(byte[] buf) {
        writeShort(buf.length);
        writeRange(buf, 0, buf.length);
    }

    /**
     * 写入范围
     */
    public void writeRange(byte[] buf, int offset, int len) {
        ensureCapacity(len);
        System.arraycopy(buf, offset, this.buf, pos, len);
        pos += len;
    }

    public byte[] toByteArray() {
        byte[] buf = new byte[pos];
        System.arraycopy(this.buf, 0, buf, 0, pos);
        return buf;
    }
}
