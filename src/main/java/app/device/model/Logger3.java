package app.device.model;

import app.device.util.ByteCodec;
import app.crypto.codec.cipher.util.TextCodec;

/**
 * Thin wrapper over TextCodec and ByteCodec.
 */
public class Logger3 {

    /**
     * Encodes a String with TextCodec.
     */
    public String encode(String text) {
        return TextCodec.encode(text);
    }

    /**
     * Converts the bytes with ByteCodec (flag 2), then encodes the result with TextCodec.
     */
    public String encode(byte[] data) {
        return TextCodec.encode(ByteCodec.decode(data, 2));
    }

    /**
     * Decodes a String with TextCodec.
     */
    public String decode(String source) {
        return TextCodec.decode(source);
    }
}
