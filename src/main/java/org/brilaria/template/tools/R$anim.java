/*
 * Declares no members, so this package exposes no anim constants here.
 */
package org.brilaria.template.tools;

public final class R$anim {}
