package device.profile.report.schema;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The marker asset, a FlatBuffers table holding the marker the user-tag report is sent with. */
public final class MarkerTable extends Table {

    public static MarkerTable fromBuffer(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        MarkerTable table = new MarkerTable();
        table.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
        table.bb = buffer;
        return table;
    }

    public String getMarker() {
        int o = __offset(4);
        return o != 0 ? __string(o + bb_pos) : null;
    }
}
