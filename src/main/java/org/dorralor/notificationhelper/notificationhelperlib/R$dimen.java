/*
 * Holds one fixed integer dimension resource id for the notification helper library.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

public final class R$dimen {
    public static final int notifyPadding = 2131165271;
}
