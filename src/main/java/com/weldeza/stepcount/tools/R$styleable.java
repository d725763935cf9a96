/*
 * Holds nine ids in attrIds plus named positions into that array.
 */
package com.weldeza.stepcount.tools;

public final class R$styleable {
	public static final int[] attrIds = { 0x7f0400b4, 0x7f04050f, 0x7f040510,
			0x7f040511, 0x7f040512, 0x7f040513, 0x7f040514, 0x7f040589,
			0x7f04058a };
	/**
	 * Each index is an attrIds slot in 0..8, e.g. index01 = 3 selects 0x7f040511.
	 */
	public static final int index01 = 3, index02 = 4, index03 = 5, index04 = 6,
			index05 = 8, index06 = 1, index07 = 2, index08 = 7, index09 = 0;
}
