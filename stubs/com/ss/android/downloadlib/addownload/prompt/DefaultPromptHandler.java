// Stand-in for the ad download library's default prompt step (not in the project): the step that
// runs even with the prompt engine off, offering to wait for Wi-Fi (WifiReserveHelper) for a
// download under way on a mobile network.
package com.ss.android.downloadlib.addownload.prompt;

import android.content.Context;

import com.ss.android.downloadad.api.info.AdDownloadInfo;
import com.ss.android.downloadlib.addownload.WifiReserveHelper;
import com.ss.android.socialbase.appdownloader.AppDownloadHolder;

public class DefaultPromptHandler implements PromptHandler {

    @Override
    public boolean handle(AdDownloadInfo adInfo, int status, ComplianceCallback callback) {
        return WifiReserveHelper.tryReserveOnWifi(adInfo,
                AppDownloadHolder.getInstance().getAppDownloadInfo((Context) null, adInfo.getDownloadUrl()), status, callback);
    }
}
