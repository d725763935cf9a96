package app.sdk.core.util;

import app.main.module.codec.StringDecoder;

/**
 * Another name the code gives the hidden-string decoder: it hands the bytes to the one stand-in,
 * {@link StringDecoder}, which decodes nothing.
 */
public final class StringUtil {

    public static String decode(byte[] data) {
        return StringDecoder.decode(data, new byte[0]);
    }
}
