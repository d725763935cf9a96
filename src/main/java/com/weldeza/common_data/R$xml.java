/*
 * Declares an empty final class with no XML resource fields.
 */
package com.weldeza.common_data;

public final class R$xml {
}
