/*
 * Declares an empty final class with no drawable resource fields.
 */
package com.weldeza.stepcount.common_kv;

public final class R$drawable {
}
