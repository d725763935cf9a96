/*
 * Holds six public int constants. As compile-time constants, they are inlined into referencing
 * classes, so changing one requires recompiling those classes.
 */
package com.weldeza.stepcount.mine;

public final class R$string {
    public static final int stringRes1 = 2131820773;
    public static final int stringRes2 = 2131820782;
    public static final int stringRes3 = 2131820752;
    public static final int stringRes4 = 2131820765;
    public static final int stringRes5 = 2131820769;
    public static final int stringRes6 = 2131820758;

    public R$string() {
    }
}
