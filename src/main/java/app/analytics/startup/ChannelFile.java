package app.analytics.startup;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The channel file bundled in the assets (read through CompressedAssets): a FlatBuffers table of
 * the channel, user agent and token, once for the new format and once for the old.
 */
public final class ChannelFile {

    private ChannelFile() {
    }

    public static final class ChannelFormat {

        private ChannelFormat() {
        }

        /** The file's root table, read in place. */
        public static final class ParsedChannel extends Table {

            public static ParsedChannel parse(ByteBuffer buffer) {
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                ParsedChannel table = new ParsedChannel();
                table.bb = buffer;
                table.bb_pos = buffer.getInt(buffer.position()) + buffer.position();
                return table;
            }

            private String field(int vtableOffset) {
                int o = __offset(vtableOffset);
                return o != 0 ? __string(bb_pos + o) : null;
            }

            public String getChannel() {
                return field(4);
            }

            public String getUserAgent() {
                return field(6);
            }

            public String getToken() {
                return field(8);
            }

            public String getChannelB() {
                return field(10);
            }

            public String getUserAgentB() {
                return field(12);
            }

            public String getTokenB() {
                return field(14);
            }
        }
    }
}
