/*
 * Final class with no fields, so it supplies no constants to readers.
 */
package com.weldeza.stepcount.splash;

public final class R$xml {
}
