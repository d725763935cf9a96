package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Vibrator;

// Stands in for the ad SDK's system helper: delayed main-thread work and a short vibration.
public final class SystemUtils {

    public static void runOnUiThreadDelay(Runnable runnable, Object token, long delayMs) {
        ThreadUtils.postOnUiThreadDelayed(runnable, token, delayMs);
    }

    @SuppressWarnings("deprecation")
    public static void vibrate(Context context, Vibrator vibrator) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(200L);
        }
    }

    public static void cancelVibrate(Context context, Vibrator vibrator) {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }
}
