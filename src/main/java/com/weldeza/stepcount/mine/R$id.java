/*
 * Holds sixty-seven public static final int constants, named idRes1 through idRes67, and no other
 * state. Each is a compile-time constant, so javac inlines it into every class that reads it, and
 * a changed value has no effect there until those classes are recompiled. Since they are constant
 * expressions, they can be used as case labels in a switch.
 */
package com.weldeza.stepcount.mine;

public final class R$id {
    /**
     * The values are not in ascending order by name: idRes1 is greater than idRes2, and idRes3 is
     * smaller than both. Code must not loop over these names, or compare them, expecting numeric
     * order.
     */
    public static final int idRes1 = 2131297858;
    public static final int idRes2 = 2131297573;
    public static final int idRes3 = 2131296706;
    public static final int idRes4 = 2131297913;
    public static final int idRes5 = 2131297897;
    public static final int idRes6 = 2131297616;
    public static final int idRes7 = 2131297606;
    public static final int idRes8 = 2131297807;
    public static final int idRes9 = 2131296707;
    public static final int idRes10 = 2131296711;
    public static final int idRes11 = 2131296532;
    public static final int idRes12 = 2131297982;
    public static final int idRes13 = 2131297590;
    public static final int idRes14 = 2131297585;
    public static final int idRes15 = 2131296712;
    public static final int idRes16 = 2131297983;
    public static final int idRes17 = 2131297800;
    public static final int idRes18 = 2131297890;
    public static final int idRes19 = 2131297891;
    public static final int idRes20 = 2131297623;
    public static final int idRes21 = 2131297600;
    public static final int idRes22 = 2131297963;
    public static final int idRes23 = 2131297919;
    public static final int idRes24 = 2131298002;
    public static final int idRes25 = 2131297984;
    public static final int idRes26 = 2131297597;
    public static final int idRes27 = 2131297825;
    public static final int idRes28 = 2131297886;
    public static final int idRes29 = 2131296782;
    public static final int idRes30 = 2131297604;
    public static final int idRes31 = 2131297808;
    public static final int idRes32 = 2131298001;
    public static final int idRes33 = 2131297876;
    public static final int idRes34 = 2131297624;
    public static final int idRes35 = 2131297932;
    public static final int idRes36 = 2131297572;
    public static final int idRes37 = 2131297889;
    public static final int idRes38 = 2131297594;
    public static final int idRes39 = 2131297617;
    public static final int idRes40 = 2131297896;
    public static final int idRes41 = 2131297827;
    public static final int idRes42 = 2131297832;
    public static final int idRes43 = 2131297912;
    public static final int idRes44 = 2131297839;
    public static final int idRes45 = 2131296700;
    public static final int idRes46 = 2131297946;
    public static final int idRes47 = 2131297806;
    public static final int idRes48 = 2131297826;
    public static final int idRes49 = 2131297803;
    public static final int idRes50 = 2131297831;
    public static final int idRes51 = 2131296701;
    public static final int idRes52 = 2131297902;
    public static final int idRes53 = 2131296741;
    public static final int idRes54 = 2131296603;
    public static final int idRes55 = 2131297944;
    public static final int idRes56 = 2131297841;
    public static final int idRes57 = 2131297934;
    public static final int idRes58 = 2131297619;
    public static final int idRes59 = 2131297822;
    public static final int idRes60 = 2131297962;
    public static final int idRes61 = 2131297591;
    public static final int idRes62 = 2131297918;
    public static final int idRes63 = 2131297964;
    public static final int idRes64 = 2131298039;
    public static final int idRes65 = 2131297621;
    public static final int idRes66 = 2131297888;
    public static final int idRes67 = 2131298045;

    /**
     * An instance holds no fields, so every value here is read statically through the class.
     */
    public R$id() {
    }
}
