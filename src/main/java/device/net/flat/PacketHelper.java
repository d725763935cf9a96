package device.net.flat;

import java.util.List;

import codec.table.base.PacketWriter;

/** Writes a list of strings into a FlatBuffers packet: their offsets, or null when there are none. */
public final class PacketHelper {
    private PacketHelper() {
    }

    public static int[] encode(PacketWriter writer, String[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        int[] offsets = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            offsets[i] = writer.createString(values[i] == null ? "" : values[i]);
        }
        return offsets;
    }

    public static int[] encode(PacketWriter writer, List<String> values) {
        return values == null ? null : encode(writer, values.toArray(new String[0]));
    }
}
