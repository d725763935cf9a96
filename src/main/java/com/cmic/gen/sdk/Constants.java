/*
 * Holds string constants shared across the process: a seven-entry array and two keys in a nested
 * class. Each value comes from StringDecoder.decode and is set once, when its class is
 * initialized.
 */
package com.cmic.gen.sdk;

import app.main.module.codec.StringDecoder;

public class Constants {
    /**
     * The array and its entries are public and not final, so any caller can replace or overwrite
     * them.
     */
    public static String[] names = {
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{})
    };

    /**
     * A nested static class is initialized on its own first use, separately from the array in the
     * outer class.
     */
    public static final class Keys {
        public static String first = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static String second = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
