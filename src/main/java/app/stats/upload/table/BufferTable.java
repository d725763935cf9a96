package app.stats.upload.table;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * A FlatBuffers table read in place: {@link #bf} is where the table starts in {@link #buf}; the
 * reading is FlatBuffers' own, pointed at them.
 */
public class BufferTable extends Table {
    public int bf;
    public ByteBuffer buf;

    /** The offset of the field whose vtable slot is at {@code vtableOffset}; 0 when it is absent. */
    protected int readOffset(int vtableOffset) {
        bb_pos = bf;
        bb = buf;
        return __offset(vtableOffset);
    }

    /** The string that the offset stored at {@code offset} points to. */
    protected String readBytes(int offset) {
        bb = buf;
        return __string(offset);
    }
}
