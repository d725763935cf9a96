/*
 * Holds four int constants in the 0x7f1101 range, declared out of numeric order.
 */
package com.weldeza.stepcount.splash;

public final class R$string {
	public static final int stringId01=0x7f1101a2, stringId02=0x7f1101a5,
			stringId03=0x7f1101a7, stringId04=0x7f1101a3;
}
