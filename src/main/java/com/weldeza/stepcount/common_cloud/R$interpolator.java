/*
 * Declares an empty final class with no interpolator resource fields.
 */
package com.weldeza.stepcount.common_cloud;

public final class R$interpolator {
}
