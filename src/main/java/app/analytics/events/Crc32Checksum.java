/*
 * Returns the CRC32 checksum of the given bytes, which lies between 0 and 4294967295, or -1 if
 * computing it throws.
 */
package app.analytics.events;

import java.util.zip.CRC32;

public class Crc32Checksum {
    public static long compute(byte[] bytes) {
        try {
            CRC32 crc = new CRC32();
            crc.update(bytes);
            return crc.getValue();
        } catch (Exception e) {
            return -1L;
        }
    }
}
