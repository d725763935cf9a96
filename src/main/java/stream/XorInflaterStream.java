/*
 * Input filter that reads XOR-encoded raw deflate data and returns the inflated bytes. fill pulls
 * up to 512 bytes from the wrapped stream, XORs each with the key and feeds them to the inflater;
 * read loops over inflate and refills whenever the inflater needs input. The Inflater is created
 * with nowrap true, so it expects deflate data without a zlib header or trailer. Checked
 * exceptions are thrown unchecked through rethrow, since read, skip and available declare none.
 */
package stream;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipException;

import app.main.module.codec.StringDecoder;

/**
 * xor 解密，inflater 解压缩
 */
public class XorInflaterStream extends FilterInputStream {

    /**
     * Inflater used for decompression
     */
    public final Inflater inflater = new Inflater(true);
    /**
     * Holds raw bytes from the wrapped stream and is decoded in place before being handed to the
     * inflater.
     */
    public final byte[] buffer = new byte[512];

    public final byte key;

    public XorInflaterStream(InputStream in, byte key) {
        super(in);
        this.key = key;
    }

    /**
     * Fills input buffer with more data to decompress.
     */
    public void fill() {
        try {
            ensureOpen();
            inputLength = in.read(buffer, 0, buffer.length);
            // The wrapped stream ended while the inflater still wanted input, so the compressed
            // data is treated as truncated.
            if (inputLength == -1) {
                throw new EOFException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                for (int i = 0; i < inputLength; i++) {
                    // Example: key 0x5A turns byte 0x1F into 0x45 before inflation.
                    buffer[i] ^= key;
                }
            }
            inflater.setInput(buffer, 0, inputLength);
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    public boolean closed = false;
    /**
     * Indicates end of input stream.
     */
    public boolean eof = false;
    /**
     * 1-byte buffer used in single-byte read() call
     */
    public byte[] singleByte = new byte[1];
    /**
     * Number of valid bytes in the input buffer
     */
    public int inputLength;
    /**
     * Temporary buffer for skipping decompressed bytes
     */
    public final byte[] skipBuffer = new byte[512];

    @Override
    public int available() {
        ensureOpen();
        // Gives 1 until end of data is reached, not a real byte count.
        if (eof) {
            return 0;
        } else {
            return 1;
        }
    }

    public final void ensureOpen() {
        if (closed) {
            throw rethrow(new IOException(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void close() throws IOException {
        if (!closed) {
            // end releases the inflater's native memory; the closed flag makes a second close do
            // nothing and makes later reads fail in ensureOpen.
            inflater.end();
            super.close();
            closed = true;
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() {
        ensureOpen();
        return (read(singleByte, 0, 1) == -1) ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        ensureOpen();
        if (b == null) {
            throw new NullPointerException();
        } else if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException();
        } else if (len == 0) {
            return 0;
        }
        try {
            // inflate returns 0 when it has nothing to produce yet; the loop then refills input
            // and retries until bytes come out or the stream ends.
            for (; ; ) {
                int n = inflater.inflate(b, off, len);
                if (n > 0) {
                    return n;
                }
                // A stream that asks for a preset dictionary is reported as end of data, since no
                // dictionary is ever supplied.
                if (inflater.finished() || inflater.needsDictionary()) {
                    eof = true;
                    return -1;
                }
                if (inflater.needsInput()) {
                    fill();
                }
            }
        } catch (DataFormatException e) {
            String s = e.getMessage();
            // Format errors in the deflate data surface as a ZipException.
            throw rethrow(new ZipException(s != null ? s : StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public long skip(long n) {
        if (n < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + n);
        }
        ensureOpen();
        // Skips by reading into a 512-byte scratch buffer. Example: n = 1200 asks for 512, 512,
        // then 176 bytes, stopping early at end of data.
        int max = (int) Math.min(n, Integer.MAX_VALUE);
        int total = 0;
        while (total < max) {
            int len = max - total;
            if (len > skipBuffer.length) {
                len = skipBuffer.length;
            }
            len = read(skipBuffer, 0, len);
            if (len == -1) {
                eof = true;
                break;
            }
            total += len;
        }
        return total;
    }

    /**
     * Throws a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original exception escapes as is; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
