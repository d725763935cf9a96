/*
 * Empty final class: this package defines no animator constants here.
 */
package org.brilaria.template.base;

public final class R$animator {}
