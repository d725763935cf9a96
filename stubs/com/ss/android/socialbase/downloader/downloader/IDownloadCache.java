// Stand-in for the downloader's task store interface (not in the project).
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadCache {
    DownloadInfo getDownloadInfo(int id);

    boolean updateDownloadInfo(DownloadInfo info);
}
