/*
 * Builds a big-endian byte message in a growable array: each write appends at position and
 * advances it, and toByteArray copies out the bytes written so far. writeByteAt and writeShortAt
 * patch bytes already written without moving position, for example a length filled in after the
 * body. Range checks only log, so values too wide for their field are still written, masked to its
 * low bits.
 */
package cn.jiguang.cache7;

import cn.jiguang.report2.Logger2;
import cn.jiguang.util3.StringUtils;

import java.math.BigInteger;

import app.main.module.codec.StringDecoder;

public class ByteWriter {
    public static final BigInteger UINT64_RANGE = BigInteger.ONE.shiftLeft(64);
    public byte[] buffer;
    public int mark;
    public int position;

    public ByteWriter() {
        this(32);
    }

    /**
     * The size is only the starting capacity; ensureCapacity grows the array as needed.
     */
    public ByteWriter(int size) {
        this.buffer = new byte[size];
        this.position = 0;
        this.mark = -1;
    }

    // Only logs when the value does not fit the given bit width; the write still happens.
    private void checkRange(long value, int bits) {
        long max = 1L << bits;
        if (value < 0 || value > max) {
            Logger2.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    value + StringDecoder.decode(new byte[]{}, new byte[]{}) + bits
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + max);
        }
    }

    /**
     * Grows to double the current length, or to exactly position + required if doubling is not
     * enough. Example: length 32, position 30, required 4 gives 64; required 100 gives 130. Only
     * the first position bytes are copied across.
     */
    private void ensureCapacity(int required) {

        if (buffer.length - position >= required) {
            return;
        }

        int doubled = buffer.length * 2;
        int target = (doubled < position + required) ? (position + required) : doubled;

        byte[] copy = new byte[target];
        System.arraycopy(buffer, 0, copy, 0, position);
        buffer = copy;
    }

    public int getPosition() {
        return position;
    }

    public void writeByte(int value) {
        checkRange(value, 8);

        ensureCapacity(1);

        buffer[position++] = (byte) (value & 0xFF);
    }

    public void writeByteAt(int value, int offset) {
        checkRange(value, 8);

        // The offset must fall inside bytes already written, or an IllegalArgumentException is
        // thrown; position stays unchanged.
        if (offset > position - 1) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        buffer[offset] = (byte) (value & 0xFF);
    }

    /**
     * Takes a long so that unsigned values up to 2^32 - 1 fit; the most significant byte comes
     * first, so 0x01020304 becomes 01 02 03 04.
     */
    public void writeInt(long value) {
        checkRange(value, 32);

        ensureCapacity(4);

        buffer[position++] = (byte) ((value >>> 24) & 0xFF);
        buffer[position++] = (byte) ((value >>> 16) & 0xFF);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) ((value) & 0xFF);
    }

    // Writes the string's bytes prefixed with their length as an unsigned 16-bit value.
    public void writeString(String value) {
        byte[] data = StringUtils.toBytes(value);
        writeShort(data.length);
        writeBytes(data, 0, data.length);
    }

    public void writeBytes(byte[] values) {
        writeBytes(values, 0, values.length);
    }

    /**
     * The buffer grows before the copy, so System.arraycopy fails only when offset and length fall
     * outside the source array.
     */
    public void writeBytes(byte[] values, int offset, int length) {
        ensureCapacity(length);
        System.arraycopy(values, offset, buffer, position, length);
        position += length;
    }

    public void writeShort(int value) {
        checkRange(value, 16);

        ensureCapacity(2);

        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) ((value & 0xFF));
    }

    public void writeShortAt(int value, int offset) {
        checkRange(value, 16);

        // Both patched bytes must lie inside the written region, so the offset can be at most
        // position - 2.
        if (offset > position - 2) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        buffer[offset] = (byte) ((value >>> 8) & 0xFF);
        buffer[offset + 1] = (byte) ((value & 0xFF));
    }

    /**
     * No range check here, because all 64 bits of the value are stored, most significant first.
     */
    public void writeLong(long value) {
        ensureCapacity(8);
        buffer[position++] = (byte) ((value >>> 56) & 0xFF);
        buffer[position++] = (byte) ((value >>> 48) & 0xFF);
        buffer[position++] = (byte) ((value >>> 40) & 0xFF);
        buffer[position++] = (byte) ((value >>> 32) & 0xFF);
        buffer[position++] = (byte) ((value >>> 24) & 0xFF);
        buffer[position++] = (byte) ((value >>> 16) & 0xFF);
        buffer[position++] = (byte) ((value >>> 8) & 0xFF);
        buffer[position++] = (byte) ((value) & 0xFF);
    }

    /**
     * Returns an array exactly position long, not the larger backing buffer, and leaves the writer
     * usable for further writes.
     */
    public byte[] toByteArray() {
        byte[] result = new byte[position];
        System.arraycopy(buffer, 0, result, 0, position);
        return result;
    }
}
