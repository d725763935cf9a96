/*
 * Final class declaring no members; nothing can be read through it.
 */
package com.weldeza.stepcount.project;

public final class R$layout {
}
