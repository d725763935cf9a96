/*
 * Empty final class: this package defines no layout constants here.
 */
package org.quabenia.wrapper;

public final class R$layout {}
