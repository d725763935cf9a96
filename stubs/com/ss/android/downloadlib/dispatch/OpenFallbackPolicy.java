// Stand-in for the ad download library's open fallback rule (not in the project): a link that did
// not open falls back to launching the app only when the app is there.
package com.ss.android.downloadlib.dispatch;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.DownloadAdManager;
import com.ss.android.downloadlib.util.PackageUtils;

public class OpenFallbackPolicy {

    public static boolean canOpenAppOnFailure(AdDownloadInfo info) {
        return info != null && PackageUtils.isPackageInstalled(DownloadAdManager.getContext(), info.getPackageName());
    }
}
