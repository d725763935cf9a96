/*
 * Declares an empty final class with no animation resource fields.
 */
package com.weldeza.stepcount.common_cloud;

public final class R$anim {
}
