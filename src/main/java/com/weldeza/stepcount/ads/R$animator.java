/*
 * Declares an empty final class with no animator resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$animator {
}
