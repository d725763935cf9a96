/*
 * Holds one style int, whose name ends in its value in hex.
 */
package org.brilaria.template.tools;

public final class R$style {

    public static final int style_7f120195 = 2131886485;
}
