package org.zalronor.crash.ndk;

/**
 * The native ANR capture. Its native library is not part of the project, so there is nothing to
 * start: nativeInit does nothing.
 */
public final class ANRCapture {

    public static void nativeInit() {
    }
}
