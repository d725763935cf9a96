package com.kwad.components.core.download.helper;

// Stands in for the ad SDK's app-download helper: the download state of the ad's app (0 not
// started; the SDK uses 8 for downloaded, 12 for installed). Downloads are the ad network's;
// nothing is downloaded here, so the state stays where it was set.
public class ApkDownloadHelper {

    private int downloadStatus;

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
