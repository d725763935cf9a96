/*
 * Final class declaring no members; nothing can be read through it.
 */
package com.weldeza.stepcount.sign;

public final class R$xml {
}
