package app.crypto.core.core.core;

/**
 * Stand-in for the app's hidden-string decoder: it decodes nothing. It hands back text made from
 * the given bytes as they stand; the key is unused. No hidden string is recovered.
 */
public final class NativeDecoder {

    public String decode(byte[] target, byte[] source) {
        return target == null ? "" : new String(target);
    }
}
