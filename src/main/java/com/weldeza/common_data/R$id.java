/*
 * Declares an empty final class with no view ID fields.
 */
package com.weldeza.common_data;

public final class R$id {
}
