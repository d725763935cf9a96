/*
 * Keeps one process-wide string in a static field that starts empty and is read and written
 * through the singleton. reset and apply have empty bodies.
 */
package app.wire.codec;

public final class PayConfig {
    public static final PayConfig INSTANCE = new PayConfig();
    public static String value = "";

    public final String getValue() {
        return value;
    }

    public final void setValue(String str) {
        value = str;
    }

    public final void reset(String from) {
    }

    public final void apply(String rule) {
    }
}
