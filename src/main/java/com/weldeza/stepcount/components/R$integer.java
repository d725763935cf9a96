/*
 * No members are present, and being final it cannot be subclassed.
 */
package com.weldeza.stepcount.components;

public final class R$integer {
}
