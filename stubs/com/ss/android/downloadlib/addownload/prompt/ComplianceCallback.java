// Stand-in for the ad download library's prompt-chain callback (not in the project): told that the
// click may go on to the download. Its callers name the one method both onComplete and onCompliance.
package com.ss.android.downloadlib.addownload.prompt;

import com.ss.android.downloadad.api.info.AdDownloadInfo;

public interface ComplianceCallback {
    void onComplete(AdDownloadInfo adInfo);

    default void onCompliance(AdDownloadInfo adInfo) {
        onComplete(adInfo);
    }
}
