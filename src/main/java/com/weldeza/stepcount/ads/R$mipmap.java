/*
 * Declares an empty final class with no mipmap resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$mipmap {
}
