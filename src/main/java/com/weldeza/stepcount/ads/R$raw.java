/*
 * Declares an empty final class with no raw resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$raw {
}
