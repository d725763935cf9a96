/*
 * Declares an empty final class with no drawable resource fields.
 */
package com.weldeza.net;

public final class R$drawable {
}
