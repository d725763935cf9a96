/*
 * Holds twelve int constants in the 0x7f09 range; javac inlines them, so changing a value means
 * recompiling every reader.
 */
package com.weldeza.stepcount.splash;

public final class R$id {
	public static final int viewId01=0x7f090640, viewId02=0x7f09058b,
			viewId03=0x7f09058c, viewId04=0x7f09058e, viewId05=0x7f090172,
			viewId06=0x7f09058f, viewId07=0x7f090593, viewId08=0x7f090596,
			viewId09=0x7f090174, viewId10=0x7f09058a, viewId11=0x7f090591,
			viewId12=0x7f090173;
}
