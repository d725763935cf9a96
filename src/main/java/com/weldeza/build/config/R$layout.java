/*
 * Declares an empty final class with no layout resource fields.
 */
package com.weldeza.build.config;

public final class R$layout {
}
