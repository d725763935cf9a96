/*
 * Holds 54 distinct int constants for view ids, each named by its own value in hex. All of them
 * share the 0x7f09 prefix, so every value lies between 0x7f090000 (2131296256) and 0x7f09ffff. The
 * fields are not in numeric order. Because they are static final ints with constant initializers,
 * javac copies the values into any class that uses them, so a changed value only reaches those
 * classes once they are recompiled.
 */
package org.brilaria.template.tools;

public final class R$id {
    /**
     * Worked example: 0x7f0901fe is 0x7f000000 (2130706432) plus 0x0901fe (590334), which gives
     * 2131296766.
     */
    public static final int id_7f0901fe = 2131296766;

    public static final int id_7f090064 = 2131296356;

    public static final int id_7f09005b = 2131296347;

    public static final int id_7f090680 = 2131297920;

    public static final int id_7f090653 = 2131297875;

    public static final int id_7f0900ff = 2131296511;

    /**
     * This value and the next field's value are adjacent ids, 0x7f0900fe and 0x7f0900ff, which
     * differ by one.
     */
    public static final int id_7f0900fe = 2131296510;

    public static final int id_7f09013e = 2131296574;

    public static final int id_7f09005c = 2131296348;

    public static final int id_7f09005f = 2131296351;

    /**
     * Smallest value in the class, 2131296282 (0x7f09001a).
     */
    public static final int id_7f09001a = 2131296282;

    public static final int id_7f09006c = 2131296364;

    public static final int id_7f090067 = 2131296359;

    public static final int id_7f090060 = 2131296352;

    public static final int id_7f090113 = 2131296531;

    public static final int id_7f0905da = 2131297754;

    public static final int id_7f09062e = 2131297838;

    public static final int id_7f090109 = 2131296521;

    public static final int id_7f0900a4 = 2131296420;

    public static final int id_7f09069a = 2131297946;

    public static final int id_7f090098 = 2131296408;

    public static final int id_7f09017a = 2131296634;

    public static final int id_7f090570 = 2131297648;

    public static final int id_7f090062 = 2131296354;

    public static final int id_7f0900d4 = 2131296468;

    public static final int id_7f090152 = 2131296594;

    public static final int id_7f090468 = 2131297384;

    public static final int id_7f09010a = 2131296522;

    /**
     * Largest value in the class, 2131297990 (0x7f0906c6).
     */
    public static final int id_7f0906c6 = 2131297990;

    public static final int id_7f090063 = 2131296355;

    public static final int id_7f0905c1 = 2131297729;

    public static final int id_7f090078 = 2131296376;

    public static final int id_7f090100 = 2131296512;

    public static final int id_7f09064c = 2131297868;

    public static final int id_7f0901c5 = 2131296709;

    public static final int id_7f0901d9 = 2131296729;

    public static final int id_7f09066d = 2131297901;

    public static final int id_7f0901e3 = 2131296739;

    public static final int id_7f090059 = 2131296345;

    public static final int id_7f09013d = 2131296573;

    public static final int id_7f0901bc = 2131296700;

    public static final int id_7f09013c = 2131296572;

    public static final int id_7f0901d7 = 2131296727;

    public static final int id_7f09005a = 2131296346;

    public static final int id_7f090656 = 2131297878;

    public static final int id_7f090061 = 2131296353;

    public static final int id_7f090056 = 2131296342;

    public static final int id_7f0901e9 = 2131296745;

    public static final int id_7f090101 = 2131296513;

    public static final int id_7f09016f = 2131296623;

    public static final int id_7f090075 = 2131296373;

    public static final int id_7f090688 = 2131297928;

    public static final int id_7f090108 = 2131296520;

    public static final int id_7f090571 = 2131297649;
}
