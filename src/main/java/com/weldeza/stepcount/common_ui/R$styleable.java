/*
 * Two int arrays and eighteen int index constants, all final and set in the static block; the
 * index constants form two groups, one numbered 0 to 12 and one numbered 0 to 4, so one number can
 * sit under several names, e.g. attrText and attrAlpha are both 0.
 */
package com.weldeza.stepcount.common_ui;

public final class R$styleable {

    public static final int attrAlpha;

    public static final int attrBackground;

    public static final int attrColor;

    /**
     * Zero-length array created at declaration, so it is not null and iterating it does nothing.
     */
    public static final int attrEmpty[] = new int[0];

    public static final int attrEnabled;

    public static final int attrGravity;

    public static final int attrHeight;

    public static final int attrIcon;

    public static final int attrLabel;

    public static final int attrMargin;

    public static final int attrOrientation;

    public static final int attrPadding;

    public static final int attrShadow;

    public static final int attrSize;

    public static final int attrStyle;

    public static final int attrText;

    public static final int attrTextColor;

    public static final int attrTint;

    public static final int attrValues[];

    public static final int attrVisible;

    static {
        // Five entries, so only indices 0 to 4 are in range; the second group below, attrAlpha 0
        // through attrTextColor 4, covers exactly these five.
        attrValues = (new int[] {
            0x7f0400de, 0x7f0400df, 0x7f0400e0, 0x7f0400e1, 0x7f0400e2
        });
        attrText = 0;
        attrIcon = 1;
        attrLabel = 2;
        attrStyle = 3;
        attrColor = 4;
        attrSize = 5;
        attrEnabled = 6;
        attrTint = 7;
        attrVisible = 8;
        attrShadow = 9;
        attrPadding = 10;
        attrOrientation = 11;
        attrGravity = 12;
        attrAlpha = 0;
        attrBackground = 1;
        attrHeight = 2;
        attrMargin = 3;
        attrTextColor = 4;
    }
}
