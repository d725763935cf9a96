/*
 * Declares an empty final class with no view ID fields.
 */
package com.weldeza.stepcount.common_crash;

public final class R$id {
}
