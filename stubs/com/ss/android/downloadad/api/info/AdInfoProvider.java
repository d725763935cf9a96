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

    /** The downloader's task id (0 when the record has none yet: settings are then looked up by the ad). The
     *  ad record keeps it as its source type, which its callers read as the task id. */
    default int getDownloadId() {
        return getSourceType();
    }

    /** The ad's own download settings, carried by its model. */
    default JSONObject getDownloadSettings() {
        return getDownloadModel() == null ? null : getDownloadModel().getDownloadSettings();
    }

    /** Whether the ad lets the download library take its extra steps (its controller's AH flag). */
    default boolean isEnabled() {
        return getDownloadController() != null && getDownloadController().enableAH();
    }

    /** The ad's id, under the name the delegate page uses. */
    default long getId() {
        return getAdId();
    }

    /** Whether the ad's options let the library use its delegate page (asked under both names). */
    default boolean isEnableNewActivity() {
        return isNewActivityEnabled();
    }

    /** Links of the ad may be opened through the delegate page when its options allow that page. */
    default boolean canOpenByDelegate() {
        return isNewActivityEnabled();
    }

    /** The key the ad is reported under: its id. */
    default String getAdKey() {
        return String.valueOf(getAdId());
    }
}
