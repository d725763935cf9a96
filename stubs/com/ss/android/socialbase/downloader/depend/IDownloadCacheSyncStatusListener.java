// Stand-in for the downloader's cache-sync listener (not in the project): told when the stored
// tasks start and finish loading.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadCacheSyncStatusListener {
    void onStart();

    void onSuccess();
}
