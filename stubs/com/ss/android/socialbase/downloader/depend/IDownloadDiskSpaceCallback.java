// Stand-in for the downloader's disk-space callback (not in the project): told that space was freed.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadDiskSpaceCallback {
    void onDiskCleaned();
}
