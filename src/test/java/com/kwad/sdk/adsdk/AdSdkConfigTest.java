package com.kwad.sdk.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.kwad.components.ad.interstitial.config.InterstitialConfig;
import com.kwad.components.ad.reward.config.RewardConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK's config items, read from the SDK's config. The items' keys are hidden strings,
 * given back empty, so one value under "" reaches every item of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkConfigTest {

    @After
    public void tearDown() {
        SdkConfig.load(new JSONObject());
    }

    @Test
    public void configItemsComeFromTheKeptConfig() throws Exception {
        SdkConfig.saveCached(RuntimeEnvironment.getApplication(), new JSONObject("{\"\":4500}"));

        KsAdSDK.init(RuntimeEnvironment.getApplication());

        assertEquals(Integer.valueOf(4500), RewardConfig.loadTimeout.getValue());
        assertEquals(Integer.valueOf(4500), InterstitialConfig.maxCountConfig.getValue());
    }

    @Test
    public void itemsKeepTheirDefaultsWhenTheConfigLacksTheKey() {
        KsAdSDK.init(RuntimeEnvironment.getApplication());
        SdkConfig.load(new JSONObject());

        assertEquals(Integer.valueOf(3000), RewardConfig.loadTimeout.getValue());
        assertEquals(Integer.valueOf(999), InterstitialConfig.maxCountConfig.getValue());
        assertFalse(RewardConfig.enableLandingPage.getValue());
    }



    // The crash monitor's settings have defaults written as hidden numbers: new Integer("")
    // fails, so they are never read here. This is where the hidden strings stop it.
    @Test(expected = NumberFormatException.class)
    public void crashMonitorSettingsStopAtTheirHiddenDefault() throws Exception {
        new CrashMonitorInfo().parseJson(new JSONObject("{}"));
    }

}
