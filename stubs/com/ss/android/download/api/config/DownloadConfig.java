// Stand-in for the download API's host download config (not in the project): the host's own cache
// clean-up, run before the library frees disk space.
package com.ss.android.download.api.config;

public interface DownloadConfig {
    void onCleanUp();
}
