package codec.table.base;

import com.google.flatbuffers.FlatBufferBuilder;

/** Writes a FlatBuffers table: begin with its field count, emit each field, finish for its offset. */
public class PacketWriter extends FlatBufferBuilder {

    public void begin(int fieldCount) {
        startObject(fieldCount);
    }

    public void emit(int slot, int value, int defaultValue) {
        addInt(slot, value, defaultValue);
    }

    public int finish() {
        return endObject();
    }
}
