/*
 * Holds 49 public int constants in a final class, each set to a literal that matches the digits in
 * its name and listed in ascending order. The class keeps no state: every field is static and the
 * constructor does nothing, so code reads the values straight off the class.
 */
package com.weldeza.stepcount.home;

public final class R$drawable {

        /**
         * Each initializer is a compile-time constant, so any class compiled against it carries
         * its own copy of the number; editing a value here without recompiling those callers
         * leaves them on the old number. The same property lets these fields serve as case labels
         * in a switch.
         */
        public static final int drawable2131231068 = 2131231068;
        public static final int drawable2131231069 = 2131231069;
        public static final int drawable2131231070 = 2131231070;
        public static final int drawable2131231071 = 2131231071;
        public static final int drawable2131231072 = 2131231072;
        public static final int drawable2131231073 = 2131231073;
        /**
         * The sequence skips numbers, for example from 2131231073 straight to 2131231082; a
         * skipped number has no field here, so a lookup by that value finds nothing in this class.
         */
        public static final int drawable2131231082 = 2131231082;
        public static final int drawable2131231086 = 2131231086;
        public static final int drawable2131231101 = 2131231101;
        public static final int drawable2131231102 = 2131231102;
        public static final int drawable2131231106 = 2131231106;
        public static final int drawable2131231111 = 2131231111;
        public static final int drawable2131231114 = 2131231114;
        public static final int drawable2131231115 = 2131231115;
        public static final int drawable2131231116 = 2131231116;
        public static final int drawable2131231117 = 2131231117;
        public static final int drawable2131231118 = 2131231118;
        public static final int drawable2131231119 = 2131231119;
        public static final int drawable2131231121 = 2131231121;
        public static final int drawable2131231122 = 2131231122;
        public static final int drawable2131231124 = 2131231124;
        public static final int drawable2131231129 = 2131231129;
        public static final int drawable2131231130 = 2131231130;
        public static final int drawable2131231131 = 2131231131;
        public static final int drawable2131231132 = 2131231132;
        public static final int drawable2131231133 = 2131231133;
        public static final int drawable2131231134 = 2131231134;
        public static final int drawable2131231139 = 2131231139;
        public static final int drawable2131231140 = 2131231140;
        public static final int drawable2131231141 = 2131231141;
        public static final int drawable2131231142 = 2131231142;
        public static final int drawable2131231143 = 2131231143;
        public static final int drawable2131231144 = 2131231144;
        public static final int drawable2131231145 = 2131231145;
        public static final int drawable2131231146 = 2131231146;
        public static final int drawable2131231147 = 2131231147;
        public static final int drawable2131231148 = 2131231148;
        public static final int drawable2131231149 = 2131231149;
        public static final int drawable2131231165 = 2131231165;
        public static final int drawable2131231166 = 2131231166;
        public static final int drawable2131231174 = 2131231174;
        public static final int drawable2131231175 = 2131231175;
        public static final int drawable2131231176 = 2131231176;
        public static final int drawable2131231178 = 2131231178;
        public static final int drawable2131231179 = 2131231179;
        public static final int drawable2131231180 = 2131231180;
        public static final int drawable2131231184 = 2131231184;
        public static final int drawable2131231187 = 2131231187;
        /**
         * The last value, 2131231751, stands well apart from the run before it that ends at
         * 2131231187, yet still fits in an int, whose maximum is 2147483647.
         */
        public static final int drawable2131231751 = 2131231751;



    public R$drawable() {
    }
}
