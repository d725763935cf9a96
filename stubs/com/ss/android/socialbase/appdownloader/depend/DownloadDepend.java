// Stand-in for the app downloader's host dependency marker interface (not in the project).
package com.ss.android.socialbase.appdownloader.depend;

public interface DownloadDepend {
}
