/*
 * Declares an empty final class with no color resource fields.
 */
package com.weldeza.common_data;

public final class R$color {
}
