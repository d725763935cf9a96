/*
 * Declares an empty final class with no boolean resource fields.
 */
package com.weldeza.net;

public final class R$bool {
}
