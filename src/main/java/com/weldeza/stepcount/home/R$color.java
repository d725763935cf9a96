/*
 * Holds six public int constants, each a literal equal to the digits in its own name, listed in
 * ascending order.
 */
package com.weldeza.stepcount.home;

public final class R$color {


        /**
         * Compile-time constants are copied into calling classes, so changing a value needs those
         * callers rebuilt.
         */
        public static final int color2131099685 = 2131099685;


        public static final int color2131099747 = 2131099747;

        public static final int color2131099748 = 2131099748;


        public static final int color2131099820 = 2131099820;


        public static final int color2131099825 = 2131099825;


        public static final int color2131099830 = 2131099830;



    public R$color() {
    }
}
