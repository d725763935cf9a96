/*
 * Declares an empty final class with no string resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$string {
}
