/*
 * Holds two final int constants whose values are fixed once in the static initializer.
 */
package com.weldeza.stepcount.common_ui;

public final class R$drawable {
    public static final int drawableFirst;
    public static final int drawableSecond;

    static {
        drawableFirst = 2131231747;
        drawableSecond = 2131231748;
    }
}
