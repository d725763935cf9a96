// Stand-in for the download API's short task info (not in the project): the fields its callers use.
package com.ss.android.download.api.model;

public class DownloadShortInfo {
    public long id;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public String fileName;
    public boolean onlyWifi;
}
