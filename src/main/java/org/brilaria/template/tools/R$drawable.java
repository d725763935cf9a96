/*
 * Holds four drawable ints; each name's suffix is its value in hex, e.g. 0x7f08045a equals
 * 2131231834.
 */
package org.brilaria.template.tools;

public final class R$drawable {
    public static final int drawable_7f08045a = 2131231834;

    public static final int drawable_7f08045e = 2131231838;

    public static final int drawable_7f08045f = 2131231839;

    public static final int drawable_7f08045b = 2131231835;
}
