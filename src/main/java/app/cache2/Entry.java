package app.cache2;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/** One item of the cloud library's answer (ResponseBuffer) or of the user-tag answer (ResponseTable): its key and value. */
public final class Entry extends Table {

    public void init(int position, ByteBuffer buffer) {
        bb_pos = position;
        bb = buffer;
    }

    public String getKey() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }

    public String getValue() {
        int o = __offset(6);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
