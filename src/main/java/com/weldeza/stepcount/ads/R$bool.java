/*
 * Declares an empty final class with no boolean resource fields.
 */
package com.weldeza.stepcount.ads;

public final class R$bool {
}
