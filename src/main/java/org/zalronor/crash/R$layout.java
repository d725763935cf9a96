/*
 * Holds one integer layout id, set once in the static initializer.
 */
package org.zalronor.crash;

public final class R$layout {
    public static final int layoutOne;

    static {
        layoutOne = 2131493112;
    }
}
