/*
 * Holds six public int constants. Being compile-time constants, they are copied into any class
 * that reads them, so a changed value needs those classes recompiled.
 */
package com.weldeza.stepcount.mine;

public final class R$color {
    public static final int colorRes1 = 2131099905;
    public static final int colorRes2 = 2131100052;
    public static final int colorRes3 = 2131099709;
    public static final int colorRes4 = 2131099712;
    public static final int colorRes5 = 2131099714;
    public static final int colorRes6 = 2131099710;

    public R$color() {
    }
}
