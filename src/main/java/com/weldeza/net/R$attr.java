/*
 * Declares an empty final class with no attribute resource fields.
 */
package com.weldeza.net;

public final class R$attr {
}
