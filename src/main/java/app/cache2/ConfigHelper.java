/*
 * Writes a two-field table through PacketWriter: begin sized for two fields, priority emitted at
 * index 1, then category at index 0, with finish()'s value returned.
 */
package app.cache2;

import codec.table.base.BaseWriter;
import codec.table.base.PacketWriter;

/**
 * 写入含两个整型字段的表结构的辅助类
 */
public final class ConfigHelper extends BaseWriter {

    public static int encode(PacketWriter writer, int category, int priority) {
        writer.begin(2);
        writer.emit(1, priority, 0);
        writer.emit(0, category, 0);
        return writer.finish();
    }
}
