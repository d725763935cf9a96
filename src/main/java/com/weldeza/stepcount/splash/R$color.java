/*
 * Holds two int constants, colorId01 and colorId02, both in the 0x7f06 range.
 */
package com.weldeza.stepcount.splash;

public final class R$color {
	public static final int colorId01=0x7f060178, colorId02=0x7f06017b;
}
