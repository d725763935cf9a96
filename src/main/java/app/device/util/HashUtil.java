/*
 * Hashes a byte array in one call, or a file streamed through the digest in 8 KB chunks so the
 * file is never held whole in memory.
 */
package app.device.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** Message digests of bytes and of a file's contents; null when the algorithm or the file fails. */
public final class HashUtil {

    private HashUtil() {
    }

    public static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            return null;
        }
    }

    public static byte[] digest(String algorithm, File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] buffer = new byte[8192];
            int read;
            // Only the first read bytes of the buffer go into the digest, since the last chunk is
            // usually partial; -1 marks the end of the file.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
