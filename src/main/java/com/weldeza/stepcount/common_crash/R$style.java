/*
 * Declares an empty final class with no style resource fields.
 */
package com.weldeza.stepcount.common_crash;

public final class R$style {
}
