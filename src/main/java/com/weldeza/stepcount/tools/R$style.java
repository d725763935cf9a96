/*
 * Final class declaring no members; nothing can be read through it.
 */
package com.weldeza.stepcount.tools;

public final class R$style {
}
