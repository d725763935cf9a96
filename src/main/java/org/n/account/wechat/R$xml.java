/*
 * Declares no members, so this package exposes no xml constants here.
 */
package org.n.account.wechat;

public final class R$xml {}
