/*
 * Declares an empty final class with no animation resource fields.
 */
package com.weldeza.build.config;

public final class R$anim {
}
