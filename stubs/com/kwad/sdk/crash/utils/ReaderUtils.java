package com.kwad.sdk.crash.utils;

import java.io.IOException;
import java.io.Reader;

// Stands in for the ad SDK's reader helper: everything a reader has.
public final class ReaderUtils {

    public static String readFully(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = reader.read(buffer)) != -1) {
            sb.append(buffer, 0, n);
        }
        return sb.toString();
    }
}
