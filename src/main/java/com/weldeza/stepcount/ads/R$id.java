/*
 * Holds eight distinct view ID integers, each set once during class initialization.
 */
package com.weldeza.stepcount.ads;

public final class R$id {
    public final static int viewIdA;
    public final static int viewIdB;
    public final static int viewIdC;
    public final static int viewIdD;
    public final static int viewIdE;
    public final static int viewIdF;
    public final static int viewIdG;
    public final static int viewIdH;

    static {
        viewIdA = 2131296736;
        viewIdB = 2131296781;
        viewIdC = 2131297931;
        viewIdD = 2131296344;
        viewIdE = 2131297946;
        viewIdF = 2131296696;
        viewIdG = 2131296707;
        viewIdH = 2131296587;
    }
}
