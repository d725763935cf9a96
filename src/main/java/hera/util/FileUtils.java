package hera.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the crash logs: a file name without its extension, deleting a tree, and a file's
 * bytes written or its text read.
 */
public final class FileUtils {

    public static String fileStem(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static void deleteFileTree(File file) throws IOException {
        IoUtils.deleteRecursively(file);
    }

    public static void writeText(byte[] data, File file) throws IOException {
        CrashLogManager.writeFile(data, file);
    }

    // The file's bytes, null when it can't be read.
    public static byte[] readBytes(File file) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            IoUtils.copy(new FileInputStream(file), out);
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    // The file's text (UTF-8), null when it can't be read.
    public static String readText(File file) {
        byte[] data = readBytes(file);
        return data != null ? new String(data, StandardCharsets.UTF_8) : null;
    }
}
