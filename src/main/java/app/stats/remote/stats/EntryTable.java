package app.stats.remote.stats;

import java.nio.ByteBuffer;

public final class EntryTable extends com.google.flatbuffers.Table {
    public EntryTable init(int _i, ByteBuffer _bb) {
        this.bb_pos = _i;
        this.bb = _bb;
        return this;
    }

    public String getName() {
        int o = __offset(6);
        return o != 0 ? __string(bb_pos + o) : null;
    }

    public String readString() {
        int o = __offset(4);
        return o != 0 ? __string(bb_pos + o) : null;
    }
}
