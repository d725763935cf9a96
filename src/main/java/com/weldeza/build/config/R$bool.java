/*
 * Declares an empty final class with no boolean resource fields.
 */
package com.weldeza.build.config;

public final class R$bool {
}
