package ad.interstitial.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import ads.core.stub.NoOpAdListener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.kwad.sdk.api.KsAdSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A reward video asked for through the app's reward host: the mediation SDK asks the ad SDK
 * (com.kwad), whose ad network has no fill, the
 * error reaches the app's ad listener, and the failed load leaves the host free to ask again.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsRewardNoFillTest {

    @Test
    public void noFillReachesTheListenerAndAllowsARetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMMediationAdSdk.initialize(activity, new GMAdConfig.Builder().setAppId("").build());
        List<String> errors = new ArrayList<>();
        List<String> rewards = new ArrayList<>();
        RewardVideoManager host = new RewardVideoManager();
        host.setUnitId("reward-slot").setActivity(activity).setAdListener(new NoOpAdListener() {
            @Override public void onAdError(String code, String message) { errors.add(code); }
            @Override public void onAdRewarded() { rewards.add("reward"); }
        });

        host.load();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the mediation SDK asks the ad SDK the app carries", KsAdSDK.isStarted());
        assertEquals(1, errors.size());
        assertEquals(String.valueOf(AdError.ERROR_CODE_NO_AD), errors.get(0));
        assertFalse("a failed load clears the loading flag", host.isLoading());
        assertEquals(0, rewards.size());

        host.load();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the next call asks again", 2, errors.size());
    }
}
