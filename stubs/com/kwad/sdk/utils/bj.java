package com.kwad.sdk.utils;

// Stands in for the ad SDK's thread helper under its short name: the same as ThreadUtils.
public class bj extends ThreadUtils {

    public static void postOnUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
