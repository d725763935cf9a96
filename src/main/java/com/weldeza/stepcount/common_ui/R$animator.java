/*
 * A final class with an empty body and only the implicit constructor.
 */
package com.weldeza.stepcount.common_ui;

public final class R$animator {
}
