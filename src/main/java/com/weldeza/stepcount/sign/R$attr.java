/*
 * Final class with no fields, so it supplies no constants to readers.
 */
package com.weldeza.stepcount.sign;

public final class R$attr {
}
