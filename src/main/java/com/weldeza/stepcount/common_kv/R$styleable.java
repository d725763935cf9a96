/*
 * Declares an empty final class with no styleable resource fields.
 */
package com.weldeza.stepcount.common_kv;

public final class R$styleable {
}
