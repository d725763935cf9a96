/*
 * Declares no members, so this package exposes no styleable constants here.
 */
package org.brirelor;

public final class R$styleable {}
