/*
 * Declares an empty final class with no color resource fields.
 */
package com.weldeza.stepcount.common_kv;

public final class R$color {
}
