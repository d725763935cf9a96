// Stand-in for the downloader's wifi-reservation status listener interface (not in the project).
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IReserveWifiStatusListener {
    void onStatusChanged(DownloadInfo downloadInfo, int preStatus, int status);
}
