/*
 * Holds the fixed integer resource id of a single notification layout.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

public final class R$layout {
    public static final int notifyLayout = 2131493174;
}
