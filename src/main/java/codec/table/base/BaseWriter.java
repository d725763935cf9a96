package codec.table.base;

import com.google.flatbuffers.Table;

/** The base of a generated table's writer: a FlatBuffers table. */
public class BaseWriter extends Table {
}
