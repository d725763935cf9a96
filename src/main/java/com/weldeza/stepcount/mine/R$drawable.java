/*
 * Holds sixteen public static final int constants and no other state. Each is a compile-time
 * constant that javac copies into referencing classes, so editing a value here takes effect only
 * after those classes are recompiled. Because they are constants, they can serve as switch case
 * labels.
 */
package com.weldeza.stepcount.mine;

public final class R$drawable {
    /**
     * The numeric suffix in the names does not follow the values: drawableRes1 is larger than
     * drawableRes2, so code must not rely on name order.
     */
    public static final int drawableRes1 = 2131231473;
    public static final int drawableRes2 = 2131231195;
    public static final int drawableRes3 = 2131231446;
    public static final int drawableRes4 = 2131231447;
    public static final int drawableRes5 = 2131230977;
    public static final int drawableRes6 = 2131231486;
    public static final int drawableRes7 = 2131231476;
    public static final int drawableRes8 = 2131231448;
    public static final int drawableRes9 = 2131231471;
    public static final int drawableRes10 = 2131231472;
    public static final int drawableRes11 = 2131231871;
    public static final int drawableRes12 = 2131231063;
    public static final int drawableRes13 = 2131231065;
    public static final int drawableRes14 = 2131231470;
    public static final int drawableRes15 = 2131230989;
    public static final int drawableRes16 = 2131231487;

    public R$drawable() {
    }
}
