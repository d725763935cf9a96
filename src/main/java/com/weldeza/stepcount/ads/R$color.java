/*
 * Declares an empty final class with no color resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$color {
}
