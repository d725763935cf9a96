/*
 * Declares no members, so this package exposes no attr constants here.
 */
package org.brirelor;

public final class R$attr {}
