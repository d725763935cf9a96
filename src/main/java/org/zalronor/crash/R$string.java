/*
 * Holds thirteen integer string ids, each assigned once in the static initializer.
 */
package org.zalronor.crash;

public final class R$string {
    public static final int stringResA01;
    public static final int stringResA02;
    public static final int stringResA03;
    public static final int stringResA04;
    public static final int stringResA05;
    public static final int stringResA06;
    public static final int stringResA07;
    public static final int stringResA08;
    public static final int stringResA09;
    public static final int stringResA10;
    public static final int stringResA11;
    public static final int stringResA12;
    public static final int stringResA13;

    static {
        // The values are not in field order: stringResA05 holds the lowest id and stringResA06 the
        // highest, and no two fields share an id, so look a field up by name rather than by its
        // position.
        stringResA01 = 2131820650;
        stringResA02 = 2131820642;
        stringResA03 = 2131820644;
        stringResA04 = 2131820645;
        stringResA05 = 2131820638;
        stringResA06 = 2131820651;
        stringResA07 = 2131820646;
        stringResA08 = 2131820648;
        stringResA09 = 2131820649;
        stringResA10 = 2131820640;
        stringResA11 = 2131820641;
        stringResA12 = 2131820647;
        stringResA13 = 2131820639;
    }
}
