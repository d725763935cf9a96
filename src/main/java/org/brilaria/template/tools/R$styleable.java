/*
 * Pairs three ascending arrays of attribute ids with index constants. Each constant
 * styleable_X_attr_Y is the position, within array styleable_X, of the element whose hex value is
 * Y. Adding, removing or reordering array elements therefore means updating every matching index.
 */
package org.brilaria.template.tools;

public final class R$styleable {
    public static final int styleable_7f0405d5_attr_7f0405e0 = 3;

    /**
     * Element 3 of styleable_7f0405d7 is 2130970074, which is 0x7f0405da.
     */
    public static final int styleable_7f0405d7_attr_7f0405da = 3;

    public static final int styleable_7f0405d7_attr_7f0405db = 4;

    public static final int styleable_7f0405d7_attr_7f0405dc = 5;

    public static final int styleable_7f0405d5_attr_7f0405e1 = 4;

    public static final int styleable_7f0405d7_attr_7f0405dd = 6;

    public static final int styleable_7f0405de_attr_7f0405e3 = 2;

    public static final int styleable_7f0405d5_attr_7f0405d5 = 0;

    public static final int styleable_7f0405d5_attr_7f0405df = 2;

    public static final int styleable_7f0405de_attr_7f0405e2 = 1;

    public static final int styleable_7f0405d7_attr_7f0405d8 = 1;

    public static final int styleable_7f0405d7_attr_7f0405d9 = 2;

    public static final int styleable_7f0405d7_attr_7f0405d7 = 0;

    public static final int styleable_7f0405de_attr_7f0405de = 0;

    public static final int[] styleable_7f0405d7 = new int[] { 2130970071, 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077 };

    /**
     * No index constant names element 1 of this array (2130970070, 0x7f0405d6).
     */
    public static final int[] styleable_7f0405d5 = new int[] { 2130970069, 2130970070, 2130970079, 2130970080, 2130970081 };

    public static final int[] styleable_7f0405de = new int[] { 2130970078, 2130970082, 2130970083 };
}
