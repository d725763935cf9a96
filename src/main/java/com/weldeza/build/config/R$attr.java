/*
 * Declares an empty final class with no attribute resource fields.
 */
package com.weldeza.build.config;

public final class R$attr {
}
