/*
 * Declares an empty final class with no animator resource fields.
 */
package com.weldeza.stepcount.common_cloud;

public final class R$animator {
}
