// Stand-in for the downloader's completion step (not in the project): work done on a finished
// download that the step says it wants.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadCompleteHandler {
    boolean needHandle(DownloadInfo info);

    void handle(DownloadInfo info);
}
