/*
 * Reads a key, a value and a type from a table at pos within buffer, so init must run before any
 * getter. Each getter returns null or 0 when offset reports that the field is absent.
 */
package app.cache2;

import java.nio.ByteBuffer;

import data.table.core.BufferTable;

public final class ByteTable extends BufferTable {

    public final String getKey() {
        int o = offset(4);
        return o != 0 ? stringAt(o + pos) : null;
    }

    public final ByteTable init(int position, ByteBuffer byteBuffer) {
        pos = position;
        buffer = byteBuffer;
        return this;
    }

    public final byte getType() {
        int o = offset(8);
        if (o != 0) {
            return buffer.get(o + pos);
        } else {
            return (byte) 0;
        }
    }

    public final String getValue() {
        int o = offset(6);
        return o != 0 ? stringAt(o + pos) : null;
    }

}
