package com.kwad.sdk.utils;

import java.io.File;
import java.io.IOException;

// Stands in for the ad SDK's file helper: makes sure a folder is there.
public final class FileUtils {

    public static void ensureDirectory(File dir) throws IOException {
        if (dir.isDirectory()) {
            return;
        }
        if (dir.exists() && !dir.delete()) {
            throw new IOException("cannot replace " + dir);
        }
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot make " + dir);
        }
    }
}
