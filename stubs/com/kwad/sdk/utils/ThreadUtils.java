package com.kwad.sdk.utils;

import android.os.Handler;
import android.os.Looper;

// Stands in for the ad SDK's thread helper: runs work on the main thread, now or after a delay.
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThreadDelay(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void postOnUiThreadDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    // token: the caller's tag for the task (it can cancel it by the runnable).
    public static void postOnUiThreadDelayed(Runnable runnable, Object token, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }

    public static void removeUiThreadCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
