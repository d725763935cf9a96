package data.table.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A table read in place from a FlatBuffers buffer: {@link #pos} is where the table starts in
 * {@link #buffer}; a field's slot gives its offset from there through the table's vtable.
 */
public class BufferTable {
    public int pos;
    public ByteBuffer buffer;

    /** The offset of the field whose vtable slot is at {@code vtableOffset}; 0 when it is absent. */
    public int offset(int vtableOffset) {
        int vtable = pos - buffer.getInt(pos);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** The string that the offset stored at {@code offset} points to. */
    public String stringAt(int offset) {
        int start = offset + buffer.getInt(offset);
        int length = buffer.getInt(start);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = buffer.get(start + 4 + i);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
