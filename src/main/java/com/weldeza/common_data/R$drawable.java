/*
 * Declares an empty final class with no drawable resource fields.
 */
package com.weldeza.common_data;

public final class R$drawable {
}
