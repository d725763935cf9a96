package com.kwad.components.core.download.dialog;

// Stands in for the ad SDK's download-confirm dialog state: whether one is open. The dialog is
// part of the ad network's downloads, which are not here, so it is open only when set.
public final class DownloadDialogState {

    private static boolean showing;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean isShowing) {
        showing = isShowing;
    }
}
