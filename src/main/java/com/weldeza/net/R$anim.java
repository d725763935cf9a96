/*
 * Declares an empty final class with no animation resource fields.
 */
package com.weldeza.net;

public final class R$anim {
}
