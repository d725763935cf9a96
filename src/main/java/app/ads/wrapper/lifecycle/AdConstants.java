/*
 * Singleton whose getValue decodes and returns a fixed string afresh on each call.
 */
package app.ads.wrapper.lifecycle;

import app.main.module.codec.StringDecoder;

public final class AdConstants {

    public static final AdConstants INSTANCE = new AdConstants();

    public final String getValue() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
