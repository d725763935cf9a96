// Stand-in for the app downloader's (obfuscated) task-status sync listener (not in the project):
// told of one task's status as it is read back (isResume: read on a resume), or of a batch.
package com.ss.android.socialbase.appdownloader.o;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface rb {
    void dr(DownloadInfo info, boolean isResume);

    void dr(List<DownloadInfo> infos);
}
