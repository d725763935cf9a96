/*
 * Declares an empty final class with no layout resource fields.
 */
package com.weldeza.stepcount.common_cloud;

public final class R$layout {
}
