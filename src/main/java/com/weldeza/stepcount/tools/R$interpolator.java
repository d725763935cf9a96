/*
 * Final class with no fields, so it supplies no constants to readers.
 */
package com.weldeza.stepcount.tools;

public final class R$interpolator {
}
