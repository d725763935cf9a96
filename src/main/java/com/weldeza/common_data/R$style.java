/*
 * Declares an empty final class with no style resource fields.
 */
package com.weldeza.common_data;

public final class R$style {
}
