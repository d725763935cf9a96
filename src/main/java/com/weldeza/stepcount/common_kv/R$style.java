/*
 * Declares an empty final class with no style resource fields.
 */
package com.weldeza.stepcount.common_kv;

public final class R$style {
}
