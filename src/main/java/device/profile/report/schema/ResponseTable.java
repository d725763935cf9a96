package device.profile.report.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.cache2.Entry;

/**
 * The user-tag server's answer, a FlatBuffers table: the answer's name and version, the tags it
 * sets (key and value), a token and the status of the tags.
 */
public final class ResponseTable extends Table {

    public static ResponseTable fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ResponseTable table = new ResponseTable();
        table.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
        table.bb = buffer;
        return table;
    }

    public String getName() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public short getVersion() {
        int o = __offset(6);
        return o != 0 ? bb.getShort(o + bb_pos) : 0;
    }

    public int getEntryCount() {
        int o = __offset(8);
        return o != 0 ? __vector_len(o) : 0;
    }

    public Entry getEntry(int index) {
        int o = __offset(8);
        if (o == 0) {
            return null;
        }
        Entry entry = new Entry();
        entry.init(__indirect(__vector(o) + index * 4), bb);
        return entry;
    }

    public String getToken() {
        int o = __offset(10);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public int getStatus() {
        int o = __offset(12);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
