// Stand-in for the ad download library's finished-download callback (not in the project).
package com.ss.android.downloadlib.addownload.cleanup;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public interface DownloadCallback {
    void onDownloadFinish(AdDownloadInfo adInfo);
}
