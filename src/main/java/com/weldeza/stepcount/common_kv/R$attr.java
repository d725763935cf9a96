/*
 * Declares an empty final class with no attribute resource fields.
 */
package com.weldeza.stepcount.common_kv;

public final class R$attr {
}
