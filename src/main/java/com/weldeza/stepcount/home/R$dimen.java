/*
 * Holds two int constants, each equal to the digits in its name.
 */
package com.weldeza.stepcount.home;

public final class R$dimen {


        public static final int dimen2131165792 = 2131165792;


        public static final int dimen2131165793 = 2131165793;



    public R$dimen() {
    }
}
