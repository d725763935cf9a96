/*
 * Holds seven final int constants, each assigned exactly once in the static block below; all seven
 * values differ, so comparing an int against any one of them matches only that name.
 */
package com.weldeza.stepcount.common_ui;

public final class R$id {
    public static final int idHeader;
    public static final int idContent;
    public static final int idFooter;
    public static final int idIcon;
    public static final int idTitle;
    public static final int idSubtitle;
    public static final int idAction;

    static {
        idHeader = 2131297518;
        idContent = 2131297618;
        idFooter = 2131297898;
        idIcon = 2131296461;
        idTitle = 2131296725;
        idSubtitle = 2131296728;
        idAction = 2131296723;
    }

}
