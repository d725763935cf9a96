/*
 * Holds 122 public int constants whose values equal the digits in their names, listed in ascending
 * order from 2131296348 to 2131298017. Every member is static apart from the empty constructor, so
 * the class is a fixed table of numbers read directly by name and never needs an instance.
 */
package com.weldeza.stepcount.home;

public final class R$id {


        /**
         * Because each field is static final and set from a literal, it is a compile-time
         * constant: a caller's class file holds the number itself, not a reference to this field,
         * so any change here reaches a caller only after that caller is recompiled.
         */
        public static final int id2131296348 = 2131296348;

        /**
         * Being constants, these values may appear as case labels in a switch statement, which the
         * compiler accepts only if no two labels in one switch are equal; within this class that
         * holds, since each name embeds its own distinct value.
         */
        public static final int id2131296351 = 2131296351;

        /**
         * The run from 2131296351 through 2131296356 is consecutive, while the step before it
         * skips 2131296349 and 2131296350, which have no field here.
         */
        public static final int id2131296352 = 2131296352;

        public static final int id2131296353 = 2131296353;

        public static final int id2131296354 = 2131296354;

        public static final int id2131296355 = 2131296355;

        public static final int id2131296356 = 2131296356;

        public static final int id2131296364 = 2131296364;

        public static final int id2131296367 = 2131296367;

        public static final int id2131296408 = 2131296408;

        public static final int id2131296412 = 2131296412;

        public static final int id2131296413 = 2131296413;

        public static final int id2131296419 = 2131296419;

        public static final int id2131296420 = 2131296420;

        public static final int id2131296421 = 2131296421;

        public static final int id2131296447 = 2131296447;

        public static final int id2131296450 = 2131296450;

        public static final int id2131296451 = 2131296451;

        public static final int id2131296452 = 2131296452;

        public static final int id2131296481 = 2131296481;

        public static final int id2131296509 = 2131296509;

        public static final int id2131296510 = 2131296510;

        public static final int id2131296511 = 2131296511;

        public static final int id2131296512 = 2131296512;

        public static final int id2131296513 = 2131296513;

        public static final int id2131296521 = 2131296521;

        public static final int id2131296531 = 2131296531;

        public static final int id2131296602 = 2131296602;

        public static final int id2131296603 = 2131296603;

        public static final int id2131296604 = 2131296604;

        public static final int id2131296615 = 2131296615;

        public static final int id2131296616 = 2131296616;

        public static final int id2131296634 = 2131296634;

        public static final int id2131296665 = 2131296665;

        public static final int id2131296673 = 2131296673;

        public static final int id2131296699 = 2131296699;

        public static final int id2131296700 = 2131296700;

        public static final int id2131296702 = 2131296702;

        public static final int id2131296703 = 2131296703;

        public static final int id2131296704 = 2131296704;

        public static final int id2131296708 = 2131296708;

        public static final int id2131296713 = 2131296713;

        public static final int id2131296714 = 2131296714;

        public static final int id2131296715 = 2131296715;

        public static final int id2131296717 = 2131296717;

        public static final int id2131296718 = 2131296718;

        public static final int id2131296730 = 2131296730;

        public static final int id2131296734 = 2131296734;

        public static final int id2131296735 = 2131296735;

        public static final int id2131296739 = 2131296739;

        public static final int id2131296742 = 2131296742;

        public static final int id2131296750 = 2131296750;

        public static final int id2131296764 = 2131296764;

        public static final int id2131296766 = 2131296766;

        public static final int id2131296772 = 2131296772;

        public static final int id2131296773 = 2131296773;

        public static final int id2131296774 = 2131296774;

        public static final int id2131296776 = 2131296776;

        public static final int id2131296784 = 2131296784;

        /**
         * Between 2131296784 and 2131297379 no values are declared, so the list splits into two
         * clusters; the lower one holds 59 fields and the upper one the remaining 63.
         */
        public static final int id2131297379 = 2131297379;

        public static final int id2131297395 = 2131297395;

        public static final int id2131297411 = 2131297411;

        public static final int id2131297417 = 2131297417;

        public static final int id2131297418 = 2131297418;

        public static final int id2131297497 = 2131297497;

        public static final int id2131297498 = 2131297498;

        public static final int id2131297564 = 2131297564;

        public static final int id2131297582 = 2131297582;

        public static final int id2131297606 = 2131297606;

        public static final int id2131297622 = 2131297622;

        public static final int id2131297625 = 2131297625;

        public static final int id2131297626 = 2131297626;

        public static final int id2131297711 = 2131297711;

        public static final int id2131297741 = 2131297741;

        public static final int id2131297758 = 2131297758;

        public static final int id2131297816 = 2131297816;

        public static final int id2131297828 = 2131297828;

        /**
         * Values 2131297832 to 2131297837 form an unbroken run of six, the same length as the one
         * starting at 2131296351.
         */
        public static final int id2131297832 = 2131297832;

        public static final int id2131297833 = 2131297833;

        public static final int id2131297834 = 2131297834;

        public static final int id2131297835 = 2131297835;

        public static final int id2131297836 = 2131297836;

        public static final int id2131297837 = 2131297837;

        public static final int id2131297847 = 2131297847;

        public static final int id2131297848 = 2131297848;

        public static final int id2131297849 = 2131297849;

        public static final int id2131297850 = 2131297850;

        public static final int id2131297851 = 2131297851;

        public static final int id2131297857 = 2131297857;

        public static final int id2131297865 = 2131297865;

        public static final int id2131297866 = 2131297866;

        public static final int id2131297868 = 2131297868;

        public static final int id2131297871 = 2131297871;

        public static final int id2131297873 = 2131297873;

        public static final int id2131297874 = 2131297874;

        public static final int id2131297879 = 2131297879;

        public static final int id2131297884 = 2131297884;

        public static final int id2131297885 = 2131297885;

        public static final int id2131297903 = 2131297903;

        public static final int id2131297908 = 2131297908;

        public static final int id2131297923 = 2131297923;

        public static final int id2131297924 = 2131297924;

        public static final int id2131297925 = 2131297925;

        public static final int id2131297926 = 2131297926;

        public static final int id2131297939 = 2131297939;

        public static final int id2131297940 = 2131297940;

        public static final int id2131297941 = 2131297941;

        public static final int id2131297942 = 2131297942;

        public static final int id2131297944 = 2131297944;

        public static final int id2131297945 = 2131297945;

        public static final int id2131297946 = 2131297946;

        public static final int id2131297951 = 2131297951;

        public static final int id2131297952 = 2131297952;

        /**
         * From 2131297954 to 2131297960 the values rise by one at each field, the longest unbroken
         * run in the class at seven entries.
         */
        public static final int id2131297954 = 2131297954;

        public static final int id2131297955 = 2131297955;

        public static final int id2131297956 = 2131297956;

        public static final int id2131297957 = 2131297957;

        public static final int id2131297958 = 2131297958;

        public static final int id2131297959 = 2131297959;

        public static final int id2131297960 = 2131297960;

        public static final int id2131298011 = 2131298011;

        /**
         * The final value, 2131298017, is the largest here and stays below the int maximum of
         * 2147483647, so the literal needs no long suffix.
         */
        public static final int id2131298017 = 2131298017;



    /**
     * An instance carries no fields of its own, so creating one gives nothing the static members
     * do not already provide.
     */
    public R$id() {
    }
}
