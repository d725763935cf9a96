/*
 * Counts the bytes that pass through a wrapped input stream. Every read or skip goes straight to
 * the wrapped stream, and only the bytes actually delivered or skipped are added to a running
 * total, so the total can be checked at any time.
 */
package app.net.http2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends FilterInputStream {
    public InputStream source;
    /**
     * Running total of bytes read or skipped. It starts at zero and only ever grows.
     */
    public long count = 0L;

    public CountingInputStream(InputStream in) {
        super(in);
        this.source = in;
    }

    @Override
    public int read() throws IOException {
        int read = this.source.read();
        // A return of -1 means end of stream, so it adds nothing to the count.
        if (read != -1) {
            this.count += 1L;
        }
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int length = this.source.read(buffer);
        // Reads that return 0 or -1 leave the count unchanged.
        if (length > 0) {
            this.count += (long) length;
        }
        return length;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.source.read(buffer, offset, length);
        if (read > 0) {
            this.count += (long) read;
        }
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = this.source.skip(n);
        // Adds whatever the wrapped stream reports as skipped, which may be fewer than n or zero.
        this.count += skipped;
        return skipped;
    }
}
