package core.lang.checks;

import kotlin.UninitializedPropertyAccessException;

/**
 * Argument and state checks that the measuring helpers make before they use a value.
 */
public final class AesCipher {

    private AesCipher() {
    }

    /** Throws when a parameter that must be given is null. */
    public static void checkArg(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Throws when a value that must be there is null. */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Throws for a store that was read before it was set. */
    public static void reportMissing(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
