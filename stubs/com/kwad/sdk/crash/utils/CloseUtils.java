package com.kwad.sdk.crash.utils;

import java.io.Closeable;

// Stands in for the ad SDK's second close helper: the same as IoUtils.closeQuietly.
public final class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        IoUtils.closeQuietly(closeable);
    }
}
