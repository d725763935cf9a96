/*
 * Declares an empty final class with no view ID fields.
 */
package com.weldeza.build.config;

public final class R$id {
}
