/*
 * Adapts a RandomAccessFile to the DataSource2 interface so the fingerprint code can read, seek,
 * measure and close a file.
 */
package com.ss.android.fingerprint;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import app.main.module.codec.StringDecoder;

public class RandomAccessSource implements DataSource2 {
    public final RandomAccessFile file;

    public RandomAccessSource(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, StringDecoder.decode(new byte[]{10}, new byte[]{}));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return file.read(buffer, offset, length);
    }

    @Override
    public long length() throws IOException {
        return file.length();
    }

    @Override
    public void seek(long pos, long length) throws IOException {
        // Only the position is used; the length argument is ignored, and reads past the end return
        // -1.
        file.seek(pos);
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
