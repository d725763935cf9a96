/*
 * Holds seven int constants covering 0x7f0c0604 through 0x7f0c060a, declared out of numeric order.
 */
package com.weldeza.stepcount.splash;

public final class R$layout {
	public static final int layoutId01=0x7f0c0608, layoutId02=0x7f0c0609,
			layoutId03=0x7f0c060a, layoutId04=0x7f0c0604, layoutId05=0x7f0c0606,
			layoutId06=0x7f0c0607, layoutId07=0x7f0c0605;
}
