// Stand-in for the downloader's status rules (not in the project), for the codes DownloadInfo
// documents: 1 pending, 2 prepare, 4 downloading are under way; -1 failed, -3 succeeded,
// -4 canceled are over.
package com.ss.android.socialbase.downloader.constants;

public class DownloadStatus {
    public static boolean isDownloading(int status) {
        return status == 1 || status == 2 || status == 4;
    }

    public static boolean isDownloadOver(int status) {
        return status == -1 || status == -3 || status == -4;
    }
}
