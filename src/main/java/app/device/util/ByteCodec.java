package app.device.util;

import app.main.module.codec.StringDecoder;

/**
 * Another name the code gives the hidden-string decoder (bytes to text): it hands the bytes to the
 * one stand-in, {@link StringDecoder}, which decodes nothing; the flags are unused.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static String decode(byte[] data, int flags) {
        return StringDecoder.decode(data, new byte[0]);
    }
}
