/*
 * Declares an empty final class with no color resource fields.
 */
package com.weldeza.build.config;

public final class R$color {
}
