/*
 * Declares an empty final class with no integer resource fields.
 */
package com.weldeza.stepcount.common_cloud;

public final class R$integer {
}
