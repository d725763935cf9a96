/*
 * Two final int constants, each set once by the static initializer.
 */
package com.weldeza.stepcount.common_ui;

public final class R$style {
    public static final int styleFirst;
    public static final int styleSecond;

    static {
        styleFirst = 2131886327;
        styleSecond = 2131886328;
    }
}
