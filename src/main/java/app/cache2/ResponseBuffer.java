package app.cache2;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The cloud library's answer, a FlatBuffers table: a header, the answer's code (0 when it holds
 * items), one field the readers pass over, and the items (key and value) it carries.
 */
public final class ResponseBuffer extends Table {

    public static ResponseBuffer getRootAs(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ResponseBuffer root = new ResponseBuffer();
        root.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
        root.bb = buffer;
        return root;
    }

    /** The answer's header, which the readers pass over. */
    public String skipHeader() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public short readCode() {
        int o = __offset(6);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    /** The field after the code, which the readers pass over. */
    public String skipField() {
        int o = __offset(8);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int readCount() {
        int o = __offset(10);
        return o != 0 ? __vector_len(o) : 0;
    }

    public Entry getEntry(int index) {
        int o = __offset(10);
        if (o == 0) {
            return null;
        }
        Entry entry = new Entry();
        entry.init(__indirect(__vector(o) + index * 4), bb);
        return entry;
    }
}
