/*
 * Holds 28 public int constants, each set to a literal equal to the digits in its name and kept in
 * ascending order.
 */
package com.weldeza.stepcount.home;

public final class R$layout {

        /**
         * These are compile-time constants, so users compile the number into their own code; a
         * changed value only takes effect in callers after they are rebuilt.
         */
        public static final int layout2131492894 = 2131492894;
        public static final int layout2131492895 = 2131492895;
        public static final int layout2131492896 = 2131492896;
        public static final int layout2131492897 = 2131492897;
        public static final int layout2131492899 = 2131492899;
        public static final int layout2131492901 = 2131492901;
        public static final int layout2131492936 = 2131492936;
        public static final int layout2131492937 = 2131492937;
        public static final int layout2131492939 = 2131492939;
        public static final int layout2131492940 = 2131492940;
        public static final int layout2131492941 = 2131492941;
        public static final int layout2131492942 = 2131492942;
        public static final int layout2131492943 = 2131492943;
        public static final int layout2131492945 = 2131492945;
        public static final int layout2131492946 = 2131492946;
        public static final int layout2131492947 = 2131492947;
        public static final int layout2131492948 = 2131492948;
        public static final int layout2131492950 = 2131492950;
        public static final int layout2131492953 = 2131492953;
        public static final int layout2131492954 = 2131492954;
        public static final int layout2131492956 = 2131492956;
        public static final int layout2131492957 = 2131492957;
        public static final int layout2131492958 = 2131492958;
        public static final int layout2131492959 = 2131492959;
        public static final int layout2131492960 = 2131492960;
        public static final int layout2131492961 = 2131492961;
        public static final int layout2131492962 = 2131492962;
        /**
         * The last value, 2131494437, lies far beyond the preceding 2131492962, while the earlier
         * entries all fall between 2131492894 and 2131492962 with small gaps.
         */
        public static final int layout2131494437 = 2131494437;



    /**
     * The constructor takes no arguments and sets nothing, since the class has only static fields.
     */
    public R$layout() {
    }
}
