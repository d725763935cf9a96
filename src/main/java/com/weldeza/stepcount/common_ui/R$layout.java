/*
 * Six final int constants fixed in the static block; all values differ and are assigned out of
 * numeric order, with layoutIcon at 2131492911 the lowest.
 */
package com.weldeza.stepcount.common_ui;

public final class R$layout {
    public static final int layoutHeader;
    public static final int layoutContent;
    public static final int layoutIcon;
    public static final int layoutTitle;
    public static final int layoutRow;
    public static final int layoutAction;

    static {
        layoutHeader = 2131492916;
        layoutContent = 2131492917;
        layoutIcon = 2131492911;
        layoutTitle = 2131492914;
        layoutRow = 2131492915;
        layoutAction = 2131492912;
    }
}
