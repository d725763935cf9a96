// Stand-in for the download library's fingerprint data source interface (not in the project).
package com.ss.android.fingerprint;

import java.io.IOException;

public interface DataSource2 {
    int read(byte[] buffer, int offset, int length) throws IOException;

    long length() throws IOException;

    void seek(long pos, long length) throws IOException;

    void close() throws IOException;
}
