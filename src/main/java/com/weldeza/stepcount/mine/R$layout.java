/*
 * Holds twenty public static final int constants and no other state. Each is a compile-time
 * constant that javac copies into referencing classes, so those classes must be recompiled for an
 * edited value to take effect. Because they are constants, they can be switch case labels.
 */
package com.weldeza.stepcount.mine;

public final class R$layout {
    /**
     * Name order does not match value order: layoutRes1 is greater than layoutRes2, so no code
     * should assume a sequence from the suffixes.
     */
    public static final int layoutRes1 = 2131493131;
    public static final int layoutRes2 = 2131492909;
    public static final int layoutRes3 = 2131493141;
    public static final int layoutRes4 = 2131492910;
    public static final int layoutRes5 = 2131492952;
    public static final int layoutRes6 = 2131492892;
    public static final int layoutRes7 = 2131493134;
    public static final int layoutRes8 = 2131493132;
    public static final int layoutRes9 = 2131493127;
    public static final int layoutRes10 = 2131493139;
    public static final int layoutRes11 = 2131493138;
    public static final int layoutRes12 = 2131493129;
    public static final int layoutRes13 = 2131493140;
    public static final int layoutRes14 = 2131493130;
    public static final int layoutRes15 = 2131493137;
    public static final int layoutRes16 = 2131492907;
    public static final int layoutRes17 = 2131492908;
    public static final int layoutRes18 = 2131493128;
    public static final int layoutRes19 = 2131492898;
    public static final int layoutRes20 = 2131493135;

    public R$layout() {
    }
}
