/*
 * Declares an empty final class with no dimension resource fields.
 */
package com.weldeza.net;

public final class R$dimen {
}
