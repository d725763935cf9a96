/*
 * Empty final class: this package defines no style constants here.
 */
package org.n.account.glide;

public final class R$style {}
