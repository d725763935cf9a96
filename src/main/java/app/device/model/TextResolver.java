package app.device.model;

import app.crypto.codec.cipher.util.TextCodec;

/**
 * Decodes text through TextCodec.
 */
public class TextResolver {

    /**
     * Decodes the given string with TextCodec and returns the result.
     */
    public String resolve(String encoded) {
        return TextCodec.decode(encoded);
    }
}
