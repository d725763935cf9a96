/*
 * Holds two int constants, 0x7f0c0602 and 0x7f0c0603, read through static access.
 */
package com.weldeza.stepcount.sign;

public final class R$layout {
	public static final int layoutId01=0x7f0c0602, layoutId02=0x7f0c0603;
}
