/*
 * Wraps primitive booleans, ints and longs in their object types for code that needs boxed values.
 */
package app.coroutines.platform.internal;

public final class Boxing {

    public static final Boolean box(boolean value) {
        return Boolean.valueOf(value);
    }

    /**
     * The Integer and Long constructors make a new object on each call, unlike Boolean.valueOf, so
     * two equal boxes need not be identical.
     */
    public static final Integer box(int value) {
        return new Integer(value);
    }

    public static final Long box(long value) {
        return new Long(value);
    }
}
