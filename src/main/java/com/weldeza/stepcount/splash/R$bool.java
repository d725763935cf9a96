/*
 * Final class declaring no members; nothing can be read through it.
 */
package com.weldeza.stepcount.splash;

public final class R$bool {
}
