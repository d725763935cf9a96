/*
 * Holds 13 public int constants, each a literal equal to the digits in its name, in ascending
 * order from 2131820668 to 2131820693.
 */
package com.weldeza.stepcount.home;

public final class R$string {


        /**
         * As compile-time constants these values get inlined into callers, which must be
         * recompiled to see any change.
         */
        public static final int string2131820668 = 2131820668;


        public static final int string2131820670 = 2131820670;


        public static final int string2131820671 = 2131820671;


        public static final int string2131820673 = 2131820673;


        public static final int string2131820674 = 2131820674;


        public static final int string2131820681 = 2131820681;


        public static final int string2131820682 = 2131820682;


        public static final int string2131820685 = 2131820685;


        public static final int string2131820686 = 2131820686;


        public static final int string2131820687 = 2131820687;


        public static final int string2131820691 = 2131820691;


        public static final int string2131820692 = 2131820692;


        public static final int string2131820693 = 2131820693;



    public R$string() {
    }
}
