package com.ss.android.downloads2;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

/** Runs on the main looper what the downloader's thread posts, as it posts it, until a state is reached. */
final class DownloaderPosts {

    private DownloaderPosts() {
    }

    /** Waits for each post (at most 300 waits of 100 ms with nothing posted) and fails if the state is never reached. */
    static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            main.poll(100);
            main.idle();
        }
        assertTrue("the downloader never reached the state waited for", done.getAsBoolean());
    }
}
