// Stand-in for the downloader's HTTP connection (not in the project): an opened GET whose body
// the caller reads.
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

public interface IDownloadHttpConnection {
    InputStream getInputStream() throws IOException;

    int getResponseCode() throws IOException;

    void end();
}
