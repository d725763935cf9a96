/*
 * Stores an ad download model in the shared DownloadCache singleton, rebuilds its bundle by id and
 * reads retry_count from what DownloadSettingHelper.getAdSetting returns. A plain download should
 * report its model's own value, while an ad model or a null bundle should not. Each test uses its
 * own id, so the two models don't meet in the shared cache.
 */
package com.ss.android.downloads2;

import static org.junit.Assert.assertEquals;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.state.DownloadCache;
import com.ss.android.downloadlib.util.DownloadSettingHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Which settings a download of a record runs under: an ad's come from the ad config, a plain download's from its model. */
@RunWith(RobolectricTestRunner.class)
public class AdSettingRulesTest {

    /**
     * Every model carries retry_count 7 in its own settings. A 7 back means the model's settings
     * were used; 0, which is optInt's default for a missing key, means they were not.
     */
    private void putModel(long id, boolean ad) throws Exception {
        DownloadCache.getInstance().putDownloadModel(new AdDownloadModel.Builder().setAdId(id).setIsAd(ad)
                .setDownloadUrl("http://127.0.0.1/" + id + ".apk")
                .setDownloadSettings(new JSONObject().put("retry_count", 7)).build());
    }

    @Test
    public void aPlainDownloadRunsUnderItsOwnSettings() throws Exception {
        putModel(5101L, false);
        assertEquals(7, DownloadSettingHelper.getAdSetting(DownloadCache.getInstance().buildModelBundle(5101L)).optInt("retry_count"));
    }

    @Test
    public void anAdRunsUnderTheAdConfigNotItsModelsSettings() throws Exception {
        putModel(5102L, true);
        // The ad-flagged model also holds 7, so 0 here shows the key is absent from the returned
        // settings.
        assertEquals(0, DownloadSettingHelper.getAdSetting(DownloadCache.getInstance().buildModelBundle(5102L)).optInt("retry_count"));
        // A null bundle must still give an object, since optInt is called on it; no exception is
        // expected.
        assertEquals(0, DownloadSettingHelper.getAdSetting(null).optInt("retry_count"));
    }
}
