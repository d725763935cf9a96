/*
 * Judges whether buffered bytes look like text, through the shared INSTANCE created at class load.
 * Both interceptors call isPrintable before reading a body as a string, and it only copies from
 * the given buffer, so callers can still read every byte afterwards.
 */
package app.net.logging;

import java.io.EOFException;

import okio.Buffer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrintableCheck {
    public static final Shared INSTANCE;

    public static final class Shared {
        public Shared() {
        }

        public Shared(DefaultConstructorMarker marker) {
            this();
        }

        // Looks at up to 16 code points of the first 64 bytes; any non-whitespace control character means binary content
        public final boolean isPrintable(Buffer buffer) {
            try {
                final Buffer prefix = new Buffer();
                // Caps the copy at 64 bytes. A 10-byte buffer copies 10 bytes, and an empty buffer
                // copies 0 and returns true at once.
                final long byteCount = buffer.size() < 64 ? buffer.size() : 64;
                buffer.copyTo(prefix, 0, byteCount);
                for (int i = 0; i < 16; i++) {
                    if (prefix.exhausted()) {
                        break;
                    }
                    // A malformed sequence decodes to U+FFFD, which passes the check; EOFException
                    // comes when a multi-byte sequence runs past the copied bytes, such as a body
                    // ending mid-character, and the catch then returns false.
                    int codePoint = prefix.readUtf8CodePoint();
                    // Tab, newline and carriage return count as whitespace and pass, while a NUL
                    // byte returns false.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false;
                    }
                }
                return true;
            } catch (EOFException e) {
                return false;
            }
        }
    }

    static {
        Shared shared = new Shared(null);
        INSTANCE = shared;
    }
}
