/*
 * Holds four int constants in the 0x7f09 range, read through static access.
 */
package com.weldeza.stepcount.sign;

public final class R$id {
	public static final int viewId01=0x7f09019e, viewId02=0x7f090657,
			viewId03=0x7f09065f, viewId04=0x7f09054f;
}
