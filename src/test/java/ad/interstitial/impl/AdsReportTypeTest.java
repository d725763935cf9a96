package ad.interstitial.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.core.stub.NoOpAdListener;
import app.ads.adapter.report.AdReporter;

/** Each ad host reports its ad under the type the report rule gives its SDK ad type. */
@RunWith(RobolectricTestRunner.class)
public class AdsReportTypeTest {

    @Test
    public void sdkAdTypesMapToReportTypes() {
        RewardAdHost host = new RewardVideoManager();
        assertEquals(Integer.valueOf(4), new Logger3().getAdType(1));                  // splash
        assertEquals(Integer.valueOf(1), new InterstitialAdController().formatType(2)); // interstitial
        assertEquals(Integer.valueOf(5), host.typeCode(4));                            // reward video
        assertEquals(Integer.valueOf(1), new InterstitialAdController2().getSourceCode(6)); // full interstitial
        assertEquals(Integer.valueOf(0), host.convertType(7));
        assertEquals(Integer.valueOf(6), new FullVideoAdController().getAdType(8));    // full-screen video
        assertNull(host.convertType(3));
        assertNull(host.convertType(5));
    }

    @Test
    public void aFinishedLoadIsReportedAsLoadedNotAsAnImpression() {
        List<String> calls = new ArrayList<>();
        AdReporter reporter = new AdReporter();
        reporter.init("source", "slot");
        reporter.setCallback(new NoOpAdListener() {
            @Override public void onAdLoaded() { calls.add("loaded"); }
            @Override public void onAdImpression() { calls.add("impression"); }
        });

        reporter.reportLoad();

        assertEquals(Arrays.asList("loaded"), calls);
    }
}
