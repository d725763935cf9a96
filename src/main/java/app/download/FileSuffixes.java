/*
 * Checks a string against a decoded constant, and rewrites a filename by cutting it at a decoded
 * marker and then appending a decoded suffix.
 */
package app.download;

import app.main.module.codec.StringDecoder;

public class FileSuffixes {

    public static boolean equalsDecoded(String str) {
        String decoded = StringDecoder.decode(new byte[] {}, new byte[] {});
        return decoded.equals(str);
    }

    public static String stripSuffix(String filename) {
        // A null name is returned as null. A name without the marker still gets the suffix
        // appended.
        if (filename != null) {
            String suffix = StringDecoder.decode(new byte[] {}, new byte[] {});
            int index = filename.lastIndexOf(suffix);
            if (index != -1)
                filename = filename.substring(0, index);
            filename += StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return filename;
    }
}
