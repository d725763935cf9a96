// Stand-in for the downloader's notification-click hook (not in the project): true when the host handled the click.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface INotificationClickCallback {
    boolean onClickWhenInstalled(DownloadInfo info);

    boolean onClickWhenUnSuccess(DownloadInfo info);

    boolean onClickWhenSuccess(DownloadInfo info);
}
