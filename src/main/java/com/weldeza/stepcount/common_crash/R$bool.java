/*
 * Declares an empty final class with no boolean resource fields.
 */
package com.weldeza.stepcount.common_crash;

public final class R$bool {
}
