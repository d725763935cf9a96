/*
 * Holds thirteen layout ints. Their values run without gaps from 2131494412 (0x7f0c060c) to
 * 2131494424 (0x7f0c0618), and each name ends in its own value in hex. As compile-time constants,
 * they are copied into every class that uses them.
 */
package org.brilaria.template.tools;

public final class R$layout {
    public static final int layout_7f0c0617 = 2131494423;

    public static final int layout_7f0c0610 = 2131494416;

    public static final int layout_7f0c0611 = 2131494417;

    public static final int layout_7f0c0612 = 2131494418;

    public static final int layout_7f0c060c = 2131494412;

    public static final int layout_7f0c0618 = 2131494424;

    public static final int layout_7f0c0613 = 2131494419;

    public static final int layout_7f0c0615 = 2131494421;

    public static final int layout_7f0c0616 = 2131494422;

    public static final int layout_7f0c060e = 2131494414;

    public static final int layout_7f0c060f = 2131494415;

    public static final int layout_7f0c0614 = 2131494420;

    public static final int layout_7f0c060d = 2131494413;
}
