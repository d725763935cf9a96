/*
 * Holds twenty int constants, all in the 0x7f08 range and pairwise distinct, declared out of
 * numeric order.
 */
package com.weldeza.stepcount.sign;

public final class R$drawable {
	/**
	 * javac inlines static final int constants, so changing one means recompiling every class that
	 * reads it.
	 */
	public static final int resourceId01=0x7f080413,
			resourceId02=0x7f08040c, resourceId03=0x7f08042a,
			resourceId04=0x7f08040d, resourceId05=0x7f08040e,
			resourceId06=0x7f080408, resourceId07=0x7f080415,
			resourceId08=0x7f080414, resourceId09=0x7f08040f,
			resourceId10=0x7f080419, resourceId11=0x7f080418,
			resourceId12=0x7f080411, resourceId13=0x7f080429,
			resourceId14=0x7f080412, resourceId15=0x7f080417,
			resourceId16=0x7f08040a, resourceId17=0x7f08040b,
			resourceId18=0x7f080410, resourceId19=0x7f080409,
			resourceId20=0x7f080416;
}
