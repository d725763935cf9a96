package com.kwad.sdk.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

// Stands in for the ad SDK's file-stream helper: a buffered stream on a file, or null.
public final class FileStreamUtils {

    public static BufferedInputStream openBuffered(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            return new BufferedInputStream(new FileInputStream(path));
        } catch (IOException e) {
            return null;
        }
    }
}
