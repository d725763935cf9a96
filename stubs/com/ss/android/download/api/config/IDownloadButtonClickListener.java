// Stand-in for the download API's button click hook (not in the project): the host shows its
// compliance dialog when asked.
package com.ss.android.download.api.config;

public interface IDownloadButtonClickListener {
    void handleComplianceDialog(boolean fromClick);

    void handleMarketFailedComplianceDialog();
}
