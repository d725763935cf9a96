// Stand-in for the ad download API's ad info interface (not in the project): what an ad's
// download record answers.
package com.ss.android.downloadad.api.info;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

import java.util.List;

public interface AdInfoProvider {
    DownloadModel getDownloadModel();

    DownloadEventConfig getEventConfig();

    DownloadController getDownloadController();

    String getPackageName();

    String getDownloadUrl();

    long getExtraValue();

    long getAdId();

    String getLogExtra();

    String getClickButtonTag();

    String getRefer();

    boolean isAd();

    JSONObject getExtra();

    int getSourceType();

    boolean isEnableV3Event();

    JSONObject getOptionalJson();

    int getCompatFlag();

    List<String> getTrackUrls();

    String getDeepLinkOpenUrl();

    int getFunnelType();

    JSONObject getFallbackJson();

    JSONObject getSecondaryJson();

    Object getExtraObject();

    boolean isNewActivityEnabled();
}
