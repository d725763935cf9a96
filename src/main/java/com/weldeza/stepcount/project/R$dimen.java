/*
 * Final class with no fields, so it supplies no constants to readers.
 */
package com.weldeza.stepcount.project;

public final class R$dimen {
}
