/*
 * Builds tables with PacketWriter and reads them back with ByteTable, which root locates in the
 * buffer the writer hands back.
 */
package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import codec.table.base.PacketWriter;

/** The cache's tables: what the writers put in a buffer, the table reader reads back. */
@RunWith(RobolectricTestRunner.class)
public class CacheTableRoundTripTest {

    @Test
    public void aKeyValueEntryIsReadBackFieldByField() {
        PacketWriter writer = new PacketWriter();
        int key = writer.createString("theme");
        int value = writer.createString("dark");
        // Opens a table of three fields: slot 0 gets the key string's offset, slot 1 the value's
        // and slot 2 the byte 5; the trailing 0 is each field's default.
        writer.begin(3);
        writer.addOffset(0, key, 0);
        writer.addOffset(1, value, 0);
        writer.addByte(2, (byte) 5, 0);
        // The inner finish closes the table and gives its offset; the outer one records that
        // offset as the buffer's root.
        writer.finish(writer.finish());

        ByteTable entry = root(writer.dataBuffer());
        assertEquals("theme", entry.getKey());
        assertEquals("dark", entry.getValue());
        assertEquals(5, entry.getType());
    }

    @Test
    public void absentFieldsReadAsNothingAndDefaultIntsAreLeftOut() {
        PacketWriter writer = new PacketWriter();
        // encode is given 3 and 0. Only the 3 is stored, found through slot offset(4), while
        // offset(6) is 0, so that field is absent and getValue and getType read as null and 0.
        writer.finish(ConfigHelper.encode(writer, 3, 0));
        ByteTable table = root(writer.dataBuffer());
        assertEquals(3, table.buffer.getInt(table.pos + table.offset(4)));
        assertEquals(0, table.offset(6));
        assertNull(table.getValue());
        assertEquals(0, table.getType());
    }

    /**
     * The int at the buffer's position is the root table's offset measured from that position, so
     * adding the position gives its absolute index.
     */
    private static ByteTable root(ByteBuffer buffer) {
        return new ByteTable().init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
    }
}
