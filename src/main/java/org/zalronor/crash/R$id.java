/*
 * Holds two integer ids, set once in the static initializer.
 */
package org.zalronor.crash;

public final class R$id {
    public static final int resIdFirst;
    public static final int resIdSecond;

    static {
        resIdFirst = 2131296479;
        resIdSecond = 2131296480;
    }
}
