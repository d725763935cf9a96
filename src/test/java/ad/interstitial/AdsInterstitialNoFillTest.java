/*
 * Checks that InterstitialLoader holds a load back until the mediation config is there, then sends
 * it, and that the no-fill reaches the caller's callback. The test branches on whether the config
 * was already loaded when it began, and both paths end in the same checks.
 */
package ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ad.interstitial.loader.InterstitialLoader;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An interstitial asked for before the mediation config is there waits for it; once the SDK is
 * set up the load goes out and its no-fill reaches the app's load callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsInterstitialNoFillTest {

    @Test
    public void loadWaitsForTheConfigThenReportsNoFill() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays, because the anonymous callback can only capture effectively final
        // locals but must record what it heard.
        AdError[] failed = {null};
        int[] loaded = {0};
        InterstitialLoader loader = new InterstitialLoader(activity, new GMInterstitialAdLoadCallback() {
            @Override public void onInterstitialLoad() { loaded[0]++; }
            @Override public void onInterstitialLoadFail(AdError adError) { failed[0] = adError; }
        });

        // Read before the load, since the branch below depends on whether the SDK had its config
        // when the request was made.
        boolean configReady = GMMediationAdSdk.configLoadSuccess();
        loader.load("slot");
        // Idling the main looper runs whatever the load posted, so the checks see its effect.
        shadowOf(Looper.getMainLooper()).idle();
        if (!configReady) {
            assertNull("no request before the config has loaded", loader.getAd());
            assertNull(failed[0]);
            // Setting the SDK up now is what should release the held request.
            GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("").build());
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(loader.getAd());
        assertEquals("slot", loader.getAd().getAdUnitId());
        assertNotNull(failed[0]);
        assertEquals(AdError.ERROR_CODE_NO_AD, failed[0].code);
        // With no ad, the load-success callback must never have run.
        assertEquals(0, loaded[0]);
    }
}
