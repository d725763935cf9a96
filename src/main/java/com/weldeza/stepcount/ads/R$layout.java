/*
 * Holds three layout ID integers, and layoutC's value falls between layoutA's and layoutB's rather
 * than after them.
 */
package com.weldeza.stepcount.ads;

public final class R$layout {
    public final static int layoutA;
    public final static int layoutB;
    public final static int layoutC;

    static {
        layoutA = 2131492903;
        layoutB = 2131492905;
        layoutC = 2131492904;
    }
}
