// Stand-in for the downloader's disk-space handler interface (not in the project): asked to free
// space when a download needs more than the disk has; true when enough is free afterwards.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadDiskSpaceHandler {
    boolean cleanUpDisk(long availableBytes, long neededBytes, IDownloadDiskSpaceCallback callback);
}
