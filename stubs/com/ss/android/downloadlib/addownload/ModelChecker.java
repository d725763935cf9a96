// Stand-in for the ad download library's model checks (not in the project).
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;

public class ModelChecker {

    /** An ad model in the quick-app funnel (funnel type 3, set when its quick app was opened) is
     *  reported with ext value 3. */
    public static boolean needsExtraValue(DownloadModel model) {
        return model instanceof AdDownloadModel && ((AdDownloadModel) model).getFunnelType() == 3
                && model.getExtraValue() != 3L;
    }

    /** The host's compliance dialog can take the click: an ad, and a host hook to show it. */
    public static boolean canHandleCompliance(DownloadModel model, IDownloadButtonClickListener listener) {
        return listener != null && model != null && model.isAd();
    }
}
