/*
 * Builds one-table FlatBuffers by hand and reads them back through EntryTable. Field slot 0 must
 * come out of readString, slot 1 out of getName, and a slot left unset must read as null.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.stats.remote.stats.EntryTable;

@RunWith(RobolectricTestRunner.class)
public class StatsEntryTableTest {

    /**
     * Strings are created before startObject because FlatBuffers forbids building one object
     * inside another. A null argument skips both the string and its addOffset, so the vtable has
     * no entry for that slot.
     */
    private static ByteBuffer entry(String first, String second) {
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        int firstOffset = first == null ? 0 : builder.createString(first);
        int secondOffset = second == null ? 0 : builder.createString(second);
        builder.startObject(2);
        if (first != null) {
            builder.addOffset(0, firstOffset, 0);
        }
        if (second != null) {
            builder.addOffset(1, secondOffset, 0);
        }
        builder.finish(builder.endObject());
        return builder.dataBuffer();
    }

    private static EntryTable read(ByteBuffer buffer) {
        // A finished buffer begins with an offset to the root table, relative to that position;
        // adding the position gives the absolute table start that init expects.
        return new EntryTable().init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }

    @Test
    public void theEntrysStringIsItsFirstFieldAndItsNameTheSecond() {
        EntryTable table = read(entry("value", "key"));
        assertEquals("value", table.readString());
        assertEquals("key", table.getName());
    }

    @Test
    public void aFieldTheEntryLeavesOutReadsAsNull() {
        EntryTable table = read(entry("value", null));
        assertEquals("value", table.readString());
        assertNull(table.getName());
    }
}
