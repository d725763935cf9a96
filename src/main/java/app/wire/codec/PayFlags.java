/*
 * Exposes a static boolean that starts false; nothing in this class ever sets it.
 */
package app.wire.codec;

public final class PayFlags {
    public static boolean enabled = false;

    public static final boolean isEnabled() {
        return enabled;
    }
}
