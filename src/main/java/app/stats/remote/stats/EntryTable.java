/*
 * Reads two optional string fields from a table held in a ByteBuffer, locating each through an
 * offset relative to the position set by init; an absent field yields null.
 */
package app.stats.remote.stats;

import java.nio.ByteBuffer;

public final class EntryTable extends app.stats.upload.table.BufferTable {
    public EntryTable init(int _i, ByteBuffer _bb) {
        this.bf = _i;
        this.buf = _bb;
        return this;
    }

    public String getName() {
        int o = readOffset(6);
        return o != 0 ? readBytes(bf + o) : null;
    }

    public String readString() {
        int o = readOffset(4);
        return o != 0 ? readBytes(bf + o) : null;
    }
}
