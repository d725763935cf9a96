/*
 * Declares an empty final class with no drawable resource fields.
 */
package com.weldeza.build.config;

public final class R$drawable {
}
