/*
 * Holds fixed integer view resource ids named for a notification's icon, title and text.
 */
package org.dorralor.notificationhelper.notificationhelperlib;

public final class R$id {
    public static final int notifyIcon = 2131296676;
    public static final int notifyTitle = 2131297947;
    public static final int notifyText = 2131297829;
}
